/*
 * Prefix passed with each category code when the adapter looks up its icon.
 */
package com.fenleren.hotels.resultspage.filters.categories

const val HOTEL_CATEGORY_PATTERN = "circular_"
