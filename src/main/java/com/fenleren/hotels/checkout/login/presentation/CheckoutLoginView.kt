/*
 * Contract the checkout sign-in presenter drives: success and error callbacks, a form error, and
 * loading dialogs.
 */
package com.fenleren.hotels.checkout.login.presentation

import com.fenleren.hotels.common.view.ComponentLoading
import com.fenleren.hotels.domain.exception.DomainException

internal interface CheckoutLoginView : ComponentLoading {
    var onSignInSuccess: () -> Unit
    var onSignInError: (DomainException) -> Unit
    fun showInvalidFormError()
}
