/*
 * Holds a cancellation charge in its own currency, plus an optional amount converted into another
 * currency. convertPrice or convertPriceNullable fills the exchange fields. format then renders
 * whichever amount applies as a currency string for the default locale. format can also change
 * state, because it clears the converted amount when both currency codes match.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Parcelize
data class CancelPoliciesV2(
    val text: List<String>,
    val amountAfterTax: Float,
    val currency: String,
    var amountAfterTaxExchange: Float? = null,
    var currencyExchange: String? = null
) : Parcelable {
    fun format(): String {
        val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        return runCatching {
            // If the rate matched the policy's own currency, the converted amount is dropped so
            // the original amount is shown.
            if (currency == currencyExchange) {
                amountAfterTaxExchange = null
            }
            // An unknown currency code throws here. runCatching then falls back to the code joined
            // to the two-decimal amount.
            format.currency = Currency.getInstance(currencyExchange ?: currency)
            val amount = (amountAfterTaxExchange ?: amountAfterTax).toDouble()
            // Hide decimals for whole amounts
            if (amount - amount.toInt() == 0.0) {
                // For example, 120.0 prints with no fraction digits, while 120.5 keeps them.
                format.maximumFractionDigits = 0
            }
            format.currency?.run {
                // Puts a space after the currency symbol wherever it appears in the formatted
                // text.
                format.format(amount).replace(symbol, "$symbol ", false)
                    ?: format.format(amount)
            }
                ?: format.format(amount)
        }
            .getOrNull()
            ?: (currencyExchange ?: currency) + (amountAfterTaxExchange ?: amountAfterTax).twoDecimalFormat()
    }

    fun convertPriceNullable(exchangeRate: ExchangeRate?) {
        // A missing rate is replaced by one built from the policy's own currency, so no conversion
        // takes place.
        convertPrice(exchangeRate ?: ExchangeRate(currency))
    }

    fun convertPrice(exchangeRate: ExchangeRate) {
        val rate = exchangeRate.exchangeRate.toFloat()

        // Only a different currency multiplies the amount; for example, 100 at rate 0.9 gives 90.
        if (exchangeRate.currencyCode != currency) {
            amountAfterTaxExchange = amountAfterTax * rate
        }
        // This is set even when no conversion happened, which lets format detect matching
        // currencies.
        currencyExchange = exchangeRate.currencyCode
    }
}
