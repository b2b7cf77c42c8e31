/*
 * Intent handler that ignores every intent it receives and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import android.content.Intent

internal object NoOpIntentConsumer : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
