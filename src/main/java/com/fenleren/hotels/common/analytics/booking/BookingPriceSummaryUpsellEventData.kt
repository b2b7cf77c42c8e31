/*
 * Reports upsell revenue in euro and dollar from the given exchange rates, and lists the
 * descriptions of the selected stay options.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.PriceSummary

class BookingPriceSummaryUpsellEventData(
    priceSummary: PriceSummary,
    exchangeRateEur: Double,
    exchangeRateUsd: Double
) : EventData {

    val upsell_revenue_eur: Double = priceSummary.getUpsellingRevenue(exchangeRateEur)

    val upsell_revenue_usd: Double = priceSummary.getUpsellingRevenue(exchangeRateUsd)

    /**
     * With no stay options this field is a single space, not an empty string.
     */
    val upsell_selected: String = if (priceSummary.stayOptionsPrice.isNotEmpty()) {
        priceSummary.stayOptionsPrice.joinToString(", ") {
            it.description
        }
    } else {
        " "
    }
}
