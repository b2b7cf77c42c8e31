/*
 * Lists the three modal screens as data-free singleton objects, so equality needs no fields.
 */
package com.fenleren.hotels.profile.account_security.view

sealed class AccountSecurityModalState {
    data object MultiFactorAuthScreen : AccountSecurityModalState()
    data object EmailScreen : AccountSecurityModalState()
    data object PasswordScreen : AccountSecurityModalState()
}
