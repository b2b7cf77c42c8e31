/*
 * Holds an offer price with its per-hotel prices, and can restate it in another currency or render
 * it as localized currency text.
 */
package com.fenleren.hotels.common.domain

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class OfferPrice(
    val amount: Float,
    val currency: String,
    private val formattedAmount: String,
    val hotels: List<HotelPriceFrom>,
    val city: String? = null,
    val taxIncluded: Boolean
) {
    /**
     * Returns this same instance when the currencies already match. Otherwise it copies with the
     * rate's currency, the amount multiplied by the rate (100 at rate 1.1 gives 110), and each
     * hotel's priceFrom passed through convertPrice.
     */
    fun convert(exchangeRate: ExchangeRate) =
        if (exchangeRate.currencyCode != currency) {
            copy(
                currency = exchangeRate.currencyCode,
                amount = (amount * exchangeRate.exchangeRate).toFloat(),
                hotels = hotels.map { hotel ->
                    hotel.copy(
                        priceFrom = hotel.priceFrom.convertPrice(exchangeRate)
                    )
                }
            )
        } else this

    /**
     * Uses the default locale for symbol placement and separators. Currency.getInstance throws
     * IllegalArgumentException if currency is not a valid ISO 4217 code.
     */
    fun format() = with(NumberFormat.getCurrencyInstance(Locale.getDefault())) {
        this.currency = Currency.getInstance(this@OfferPrice.currency)
        format(amount)
    }
}
