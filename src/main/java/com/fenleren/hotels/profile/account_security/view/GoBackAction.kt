/*
 * Wraps goBack as a callback object that forwards every call to it.
 */
package com.fenleren.hotels.profile.account_security.view

internal class GoBackAction(private val goBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        goBack()
    }
}
