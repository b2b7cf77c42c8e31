/*
 * Builds the confirmation screen's price summary: prices, notes, the free-cancellation limit and
 * the completion flag come from the booking, while the display currency's exchange rate and
 * tax-inclusion flag come from user settings.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.domain.getCurrency

data class ConfirmationPriceSummaryModel(
        val priceSummary: PriceSummary,
        val bookingNotes: List<String>,
        val exchangeRate: ExchangeRate? = null,
        val taxIncludedRegion: Boolean,
        val freeCancellationUpTo: String?,
        val completed: Boolean = false
) {
    /**
     * exchangeRate stays null when no rate list is passed; freeCancellationUpTo is null when the
     * rate has no extended cancellation policies.
     */
    constructor(
            booking: Booking,
            settings: SettingsPreferences,
            exchangeRates: List<ExchangeRate>?
    ) : this(
        booking.priceSummary,
        booking.bookingNotes,
        exchangeRates?.getCurrency(settings.currencyCode),
        settings.isTaxIncluded,
        booking.stayConfirm.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo,
        booking.bookingComplete
    )
}
