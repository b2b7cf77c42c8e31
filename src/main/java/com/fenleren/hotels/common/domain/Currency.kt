/*
 * Models a currency that is cached under its code and labelled for display. A blank code marks the
 * hotel's own currency, whose short and long labels come from the label manager rather than from
 * the code or name.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.labels.LabelManager

data class Currency(val code: String, val name: String) : Cacheable {
    /**
     * The isBlank check also catches whitespace-only codes, such as " ".
     */
    val isHotelCurrency: Boolean
        get() = code == HOTEL_CURRENCY_CODE || code.isBlank()

    override val key: String
        get() = code

    fun getShortLabel(labelManager: LabelManager) = if (isHotelCurrency) labelManager.getLabel(
        HOTEL_CURRENCY_SHORT_LABEL) else code

    fun getLongLabel(labelManager: LabelManager) = if (isHotelCurrency) labelManager.getLabel(
        HOTEL_CURRENCY_LONG_LABEL) else name

    companion object {
        const val HOTEL_CURRENCY_CODE = ""
        const val HOTEL_CURRENCY_SHORT_LABEL = "appRdHotelCurrencyCode"
        const val HOTEL_CURRENCY_LONG_LABEL = "rdHotelCurrency"

        /**
         * Its name holds the long-label key, not a readable name.
         */
        val hotelCurrency = Currency(HOTEL_CURRENCY_CODE, HOTEL_CURRENCY_LONG_LABEL)

        const val EUR: String = "EUR"
        const val USD: String = "USD"
    }
}
