/*
 * Takes no arguments, does nothing when invoked, and returns Unit.
 */
package com.fenleren.hotels.profile.account_security.view

private object AccountSecurityPreviewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
