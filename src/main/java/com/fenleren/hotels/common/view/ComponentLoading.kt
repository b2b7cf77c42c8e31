/*
 * Implements LoadingView by forwarding show and hide to a LoadingDialogManager. The cancelable
 * flag is ignored.
 */
package com.fenleren.hotels.common.view

import com.fenleren.hotels.common.LoadingView

interface ComponentLoading : LoadingView {
    val loadingDialogManager: LoadingDialogManager

    override fun showLoadingDialog(cancelable: Boolean) {
        loadingDialogManager.startLoading()
    }

    override fun hideLoadingDialog() {
        loadingDialogManager.stopLoading()
    }
}
