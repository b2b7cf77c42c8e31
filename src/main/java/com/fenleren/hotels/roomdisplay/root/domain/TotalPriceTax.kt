/*
 * Holds a price and its tax-and-fee total in one currency, with conversion to another currency and
 * currency-formatted text for the tax total. Converting multiplies both numeric fields by the
 * rate, but the preformatted strings are carried over as they are, so they keep the old currency's
 * text. format reads only totalTaxAndFee, never amount.
 */
package com.fenleren.hotels.roomdisplay.root.domain

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.extensions.twoDecimalFormat

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.absoluteValue

data class TotalPriceTax(
    val amount: Float?,
    val currency: String?,
    val formattedAmount: String?,
    val formattedTotalTaxAndFee: String?,
    val totalTaxAndFee: Float?
) {

    /**
     * True only when totalTaxAndFee is present and nonzero, so negative values also count as not
     * zero.
     */
    fun checkTaxesNotZeroValue(): Boolean {
        return totalTaxAndFee != null && totalTaxAndFee != 0.0f
    }

    fun convertPrice(exchangeRates: Map<String, ExchangeRate?>): TotalPriceTax {
        return convertPrice(exchangeRates[currency] ?: ExchangeRate(currency.orEmpty()))
    }

    fun convertPriceNullable(exchangeRate: ExchangeRate?): TotalPriceTax {
        return convertPrice(exchangeRate ?: ExchangeRate(currency.orEmpty()))
    }

    /**
     * A matching currency code returns this object itself. Otherwise both numbers are scaled: for
     * example, an amount of 100 at rate 0.9 becomes 90 under the rate's code.
     */
    fun convertPrice(exchangeRate: ExchangeRate): TotalPriceTax {
        val rate = exchangeRate.exchangeRate.toFloat()
        return if (exchangeRate.currencyCode != currency) {
            TotalPriceTax(
                amount = amount?.times(rate),
                currency = exchangeRate.currencyCode,
                formattedAmount = formattedAmount,
                formattedTotalTaxAndFee = formattedTotalTaxAndFee,
                totalTaxAndFee = totalTaxAndFee?.times(rate)
            )
        } else {
            this
        }
    }

    /**
     * Returns an empty string when currency is null or when totalTaxAndFee is null.
     */
    fun format(ignoreZeros: Boolean = true): String = currency?.let { code ->
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        try {
            format.currency = Currency.getInstance(code)
            val value = totalTaxAndFee ?: return@let null
            val doubleValue = value.toDouble()
            // Whole values drop their fraction digits, so 12.0 prints without decimals and 12.5
            // keeps them.
            if (ignoreZeros && doubleValue - doubleValue.toInt() == 0.0) {
                format.maximumFractionDigits = 0
            }
            // The sign is dropped, so -5 formats the same as 5.
            val formattedValue = format.format(doubleValue.absoluteValue)
            val currency = format.currency?.symbol ?: ""
            // Put a space between the currency symbol and the amount
            formattedValue.replace(currency, format.currency?.symbol + " ")
        } catch (e: Throwable) {
            // Reached when the code is not a valid currency, because Currency.getInstance throws;
            // the raw code is then prefixed to the number.
            totalTaxAndFee?.let { code + it.twoDecimalFormat(ignoreZeros) }
        }
    } ?: ""
}
