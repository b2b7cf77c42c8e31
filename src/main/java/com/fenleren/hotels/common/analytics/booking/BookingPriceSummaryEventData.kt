/*
 * Converts one price summary into revenue, total and taxes-and-fees amounts in euro and in dollar,
 * plus the redemption type and the points redeemed. Each pair of amounts calls the same
 * PriceSummary method twice, once with each exchange rate.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.PriceSummary

class BookingPriceSummaryEventData(
    priceSummary: PriceSummary,
    exchangeRateEur: Double,
    exchangeRateUsd: Double
) : EventData {

    val booking_revenue_eur: Double = priceSummary.getRevenue(exchangeRateEur)

    val booking_revenue_usd: Double = priceSummary.getRevenue(exchangeRateUsd)

    val booking_total_eur: Double =  priceSummary.getTotalWithTax(exchangeRateEur)

    val booking_total_usd: Double = priceSummary.getTotalWithTax(exchangeRateUsd)

    val booking_total_taxes_and_fees_eur: Double = priceSummary.getTotalTaxesAndFees(exchangeRateEur)

    val booking_total_taxes_and_fees_usd: Double = priceSummary.getTotalTaxesAndFees(exchangeRateUsd)

    val booking_redemption_type: String? = priceSummary.getBookingRedemptionType()

    /**
     * Passed through as is, so a null total stays null in the event.
     */
    val booking_points_redeemed: Int? = priceSummary.totalPoints
}
