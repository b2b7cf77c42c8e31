/*
 * Lists result-page sort options keyed by a title string. getByTitle looks a title up in a map and
 * returns DISTANCE_CITY_CENTER for any unknown title.
 */
package com.fenleren.hotels.common.domain

enum class ResultPageSortByType(val title: String) {
    PRICE_LOW_TO_HIGH("srPriceLowToHigh"),
    PRICE_HIGH_TO_LOW("srPriceHighToLow"),
    DISTANCE_CITY_CENTER("appSrSortByDistanceToCityCenter"),
    DISTANCE_POI("appSrSortByDistanceFromLocalAttraction"),
    DISTANCE_NEAR_ME("appSrSortByDistanceFromCurrentLocation"),
    RATING("appSrSortByRatings"),
    RECOMMENDED("appSrSortByRecommended");

    companion object {
        private val map = entries.associateBy(ResultPageSortByType::title)

        val default = DISTANCE_CITY_CENTER

        fun getByTitle(title: String) = map[title] ?: default
    }

    /**
     * True only for the two price orderings.
     */
    fun isPrice() = this == PRICE_HIGH_TO_LOW || this == PRICE_LOW_TO_HIGH
}
