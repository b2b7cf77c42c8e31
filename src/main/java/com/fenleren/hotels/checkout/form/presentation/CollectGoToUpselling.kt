/*
 * Collects go-to-upselling signals with no lifecycle gating, so the call suspends and never
 * returns normally.
 */
package com.fenleren.hotels.checkout.form.presentation

internal suspend fun CheckoutFragment.collectGoToUpselling(): Nothing = stateModel.goToUpselling.collect(GoToUpsellingCollector(this))
