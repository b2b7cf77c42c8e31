/*
 * Shows and hides a loading dialog, which by default cannot be cancelled.
 */
package com.fenleren.hotels.common

interface LoadingView {

    fun showLoadingDialog(cancelable: Boolean = false)

    fun hideLoadingDialog()
}
