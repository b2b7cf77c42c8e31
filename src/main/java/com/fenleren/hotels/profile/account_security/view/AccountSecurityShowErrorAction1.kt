/*
 * Takes no arguments, does nothing when invoked, and returns Unit.
 */
package com.fenleren.hotels.profile.account_security.view

private object AccountSecurityShowErrorAction1 : () -> Unit {
    override fun invoke() = Unit
}
