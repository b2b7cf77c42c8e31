/*
 * Maps dotted origin strings to enum constants, with DEFAULT standing for a null or unrecognised
 * value. The lookup map is built once from every constant's value, so from() is a single map read.
 */
package com.fenleren.hotels.common.domain

enum class AvailabilityOrigin(val value: String?) {
    DATES_SR("dates.sr"),
    DATES_RD("dates.rd"),

    DATES_OFFERS_SINGLE("dates.offers.single"),
    DATES_OFFERS_MULTI("dates.offers.multi"),
    DATES_OFFERS_DEALS_HOTEL("dates.offers.deals.hotel"),
    DATES_OFFERS_DEALS("dates.offers.deals"),
    DATES_OFFERS_SLIDER("dates.offers.slider"),

    CALENDAR_WE("calendar.we"),
    CALENDAR_SR("calendar.sr"),
    CALENDAR_SAVER_SR("calendar.saver.sr"),
    CALENDAR_RD("calendar.rd"),
    CALENDAR_SAVER_RD("calendar.saver.rd"),

    PRICE_OFFERS_MULTI("price.offers.multi"),
    PRICE_WE("price.we"),
    PRICE_OFFERS_SINGLE("price.offers.single"),
    PRICE_OFFERS_DEALS_HOTEL("price.offers.deals.hotel"),

    DEFAULT(null);

    companion object {
        private val valuesMap = entries.associateBy { it.value }

        /**
         * A null argument skips the lookup, so DEFAULT's null map key is never used. For example,
         * "price.we" gives PRICE_WE, while null or "dates.xyz" gives DEFAULT.
         */
        fun from(value: String?): AvailabilityOrigin = value?.let { valuesMap[value] } ?: DEFAULT
    }
}
