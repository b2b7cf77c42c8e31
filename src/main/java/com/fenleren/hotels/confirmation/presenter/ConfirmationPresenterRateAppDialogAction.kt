/*
 * Wraps a callback, so invoking this object simply runs afterDialog.
 */
package com.fenleren.hotels.confirmation.presenter

private class ConfirmationPresenterRateAppDialogAction(private val afterDialog: () -> Unit) : () -> Unit {
    override fun invoke() {
        afterDialog()
    }
}
