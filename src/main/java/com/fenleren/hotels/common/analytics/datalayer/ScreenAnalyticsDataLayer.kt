/*
 * Builds screen-view analytics maps from a screen name, splitting the name on '>' into sub and
 * sub-sub categories. It also fills bracketed placeholders in screen names.
 */
package com.fenleren.hotels.common.analytics.datalayer

class ScreenAnalyticsDataLayer {
    companion object {
        /**
         * For "home>deals>list" with category "home", the map holds the full name, "home", "deals"
         * and "list". A name without '>' yields only the name and category, and the category
         * defaults to empty. Segments are not trimmed.
         */
        fun fromScreen(screenName: String, screenCategory: String = ""): HashMap<String, String> {
            return hashMapOf<String, String>().apply {
                val screenNames = screenName.split(SCREEN_SEPARATOR)
                put(SCREEN_NAME, screenName)
                put(SCREEN_PRIMARY_CATEGORY, screenCategory)
                if (screenNames.size >= 2) {
                    put(SCREEN_SUB_CATEGORY, screenNames[1])
                }
                if (screenNames.size >= 3) {
                    put(SCREEN_SUB_SUB_CATEGORY, screenNames[2])
                }
            }
        }

        /**
         * Commas are removed from the hotel name before it replaces every [hotel_name] occurrence.
         * The offer name below is inserted unchanged.
         */
        fun formatScreenNameWithHotelName(screenName: String, hotelName: String) = screenName.replace("[hotel_name]", hotelName.replace(",", ""))

        fun formatScreenNameWithOfferName(screenName: String, offerName: String) = screenName.replace("[offer_name]", offerName)
    }
}

private const val SCREEN_SEPARATOR = ">"

private const val SCREEN_NAME = "screen_name"

private const val SCREEN_PRIMARY_CATEGORY = "screen_primary_category"

private const val SCREEN_SUB_CATEGORY = "screen_sub_category"

private const val SCREEN_SUB_SUB_CATEGORY = "screen_sub_sub_category"
