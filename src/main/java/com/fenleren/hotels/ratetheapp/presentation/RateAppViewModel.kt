package com.fenleren.hotels.ratetheapp.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.formatFeedBackEmailBody
import com.fenleren.hotels.ratetheapp.domain.RateAppService

/**
 * Schedule updates happen only when the caller sets the flag.
 */
internal class RateAppViewModel(
    private val router: Router,
    private val rateAppService: RateAppService
) : ViewModel() {
    fun openStore(shouldUpdateConfirmationAttempts: Boolean) {
        // If the user decides to go to the store, don't ask again
        if (shouldUpdateConfirmationAttempts) {
            rateAppService.dontShowAnyMore()
        }
        router.navigateToStore()
    }

    fun sendEmail(
        feedBackEmail: String,
        subject: String?,
        shouldUpdateConfirmationAttempts: Boolean
    ) {
        // A null subject skips both the email and the counter update.
        subject?.let {
            router.sendEmail(
                email = feedBackEmail,
                subject = it,
                body = formatFeedBackEmailBody()
            )
            // If the user decides to give feedback, ask again only after 5 more attempts
            if (shouldUpdateConfirmationAttempts) {
                rateAppService.showAfterAttempts(5)
            }
        }
    }

    /**
     * This is the close icon's path: nothing opens, and at most the prompt is deferred.
     */
    fun remindMeLater(shouldUpdateConfirmationAttempts: Boolean) {
        if (shouldUpdateConfirmationAttempts) {
            rateAppService.showNextTime()
        }
    }
}
