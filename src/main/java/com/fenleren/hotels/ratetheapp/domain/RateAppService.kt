/*
 * Keeps the rate-the-app prompt schedule as one stored count: -1 never shows, 0 shows, and a
 * positive count drops by one per decreaseAttempts call, so 2 becomes 1, then 0.
 */
package com.fenleren.hotels.ratetheapp.domain

class RateAppService(private val appRatingConfirmationRepository: AppRatingConfirmationRepository) {

    fun dontShowAnyMore() {
        appRatingConfirmationRepository.attempts = -1
    }

    fun showAfterAttempts(attempts: Int) {
        appRatingConfirmationRepository.attempts = attempts
    }

    fun showNextTime() {
        appRatingConfirmationRepository.attempts = 0
    }

    fun shouldShow(): Boolean = appRatingConfirmationRepository.attempts == 0

    fun decreaseAttempts() {
        val attempts = appRatingConfirmationRepository.attempts
        if (attempts > 0) appRatingConfirmationRepository.attempts = attempts - 1
    }
}
