/*
 * Holds the key strings under which analytics parameters are reported; several correspond to
 * fields of AnalyticsCommonEventData.
 */
package com.fenleren.hotels.common.analytics

class AnalyticsCommonParams {
    /**
     * Keys are read through the companion without creating an instance, and must match the names
     * the receiving analytics side expects exactly, including the differing underscore use in the
     * check-in day and date keys.
     */
    companion object {
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val RATE_CODE = "rate_code"
        const val ROOMS = "rooms"
        const val REDEMPTION_TYPE = "redemption_type"
        const val CHILDREN = "children"
        const val ADULTS = "adults"
        const val VALUE10 = "value10"
        const val PAGE_LANGUAGE = "page_language"
        const val CHECK_IN_DATE = "check_in_date"
        const val CHECK_OUT_DATE = "check_out_date"
        const val CHECK_IN_DAY = "checkin_day"
        const val CHECK_OUT_DAY = "checkout_day"
        const val BOOKING_WINDOW = "booking_window"
        const val FACILITATOR = "facilitator"
        const val MOR_RATE = "mor_rate"
        const val BED_TYPE = "bed_type"
        const val LOGGED_IN = "logged_in"
    }
}
