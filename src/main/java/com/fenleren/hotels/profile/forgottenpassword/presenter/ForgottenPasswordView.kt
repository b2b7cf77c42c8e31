/*
 * The screen the presenter drives, covering email prefill, validation feedback and reset
 * confirmation, with loading handled by LoadingView.
 */
package com.fenleren.hotels.profile.forgottenpassword.presenter

import com.fenleren.hotels.common.LoadingView

interface ForgottenPasswordView : LoadingView {
    fun showInvalidEmail()
    fun hideInvalidEmail()
    fun displayUserEmail(email: String)
    fun showConfirmLightBox()
}
