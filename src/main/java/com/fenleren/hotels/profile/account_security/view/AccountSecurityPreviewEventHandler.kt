/*
 * Ignores every AccountSecurityUiEvent it receives, doing nothing and returning Unit.
 */
package com.fenleren.hotels.profile.account_security.view

private object AccountSecurityPreviewEventHandler : (AccountSecurityUiEvent) -> Unit {
    override fun invoke(event: AccountSecurityUiEvent) = Unit
}
