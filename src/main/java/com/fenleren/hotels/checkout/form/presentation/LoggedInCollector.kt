/*
 * Marks the fragment's state model as logged in when a login state reports it.
 */
package com.fenleren.hotels.checkout.form.presentation

import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInCollector(private val fragment: CheckoutFragment) : FlowCollector<CheckoutLoginViewModel.CheckoutLoginState?> {
    override suspend fun emit(value: CheckoutLoginViewModel.CheckoutLoginState?) {
        // Null states and states with logged false change nothing, so this never sets the info to
        // false.
        if (value != null && value.logged) {
            fragment.stateModel.updateLoggedInInfo(true)
        }
    }
}
