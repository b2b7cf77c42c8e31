/*
 * Callbacks the enrollment sign-in presenter calls, on top of LoadingView's loading dialog.
 */
package com.fenleren.hotels.enrollsignin.presenter

import com.fenleren.hotels.common.LoadingView

interface EnrollSignInView : LoadingView {
    fun displayEmail(email: String)
    fun showInvalidCredentials()
    fun showEmptyCredentials()
    fun hideKeyboardScreen()
    fun showGeneralError()
}
