/*
 * Loads the feedback email and sets up the rate popup only when the email is non-null.
 */
package com.fenleren.hotels.confirmation.presenter

internal suspend fun ConfirmationPresenter.loadRatePopupEmail() {
    val email = confirmationService.getFeedBackEmail()
    email?.let {
        view?.setUpRatePopup(it)
    }
}
