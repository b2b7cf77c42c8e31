/*
 * Turns the DismissModal event into a plain callback, sent through uiEvent on each call.
 */
package com.fenleren.hotels.profile.account_security.view

internal class DismissModalAction(private val uiEvent: (AccountSecurityUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        uiEvent(AccountSecurityUiEvent.DismissModal)
    }
}
