/*
 * Holds the new and current price summaries with their difference for the Compose modify-price
 * component, and formats that difference as currency text. Formatting follows the default locale
 * and falls back to the currency code followed by the amount when the code is rejected.
 */
package com.fenleren.hotels.bookings.adjustedbooking.view

import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.extensions.twoDecimalFormat

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class PriceSummaryModifyModel(
    val priceSummary: PriceSummary,
    val priceSummaryCurrent: PriceSummary,
    val priceDifference: Float?,
    val currency: String?,
    val taxIncludedRegion: Boolean
) {

    /**
     * Zero counts as valid; a null or negative difference does not.
     */
    fun isPriceDifferenceValid(): Boolean = priceDifference != null && priceDifference >= 0

    /**
     * Empty when currency is null; a null difference is formatted as 0.
     */
    val priceDifferenceFormatted: String get() = currency?.let {
        NumberFormat.getCurrencyInstance(Locale.getDefault()).let {
            kotlin.runCatching {
                it.currency = Currency.getInstance(currency)
                val priceDifferenceDoubleValue = priceDifference?.toDouble() ?: 0.0
                // Whole amounts lose their decimals: 50.0 - 50 = 0.0 sets zero fraction digits,
                // while 12.5 keeps the currency's default digits.
                if (priceDifferenceDoubleValue - priceDifferenceDoubleValue.toInt() == 0.0) it.maximumFractionDigits = 0
                val priceDifferenceStr = it.format(priceDifferenceDoubleValue)
                // Put a space between the currency symbol and the amount
                priceDifferenceStr.replace(
                    oldValue = it.currency?.symbol ?: "", newValue = "${it.currency?.symbol} "
                )
            }.getOrElse {
                "$currency${priceDifference?.twoDecimalFormat()}"
            }
        }
    } ?: ""
}
