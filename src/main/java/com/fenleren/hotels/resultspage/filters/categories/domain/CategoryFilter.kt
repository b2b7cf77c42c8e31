/*
 * One hotel category option and whether the user has it selected.
 */
package com.fenleren.hotels.resultspage.filters.categories.domain

import com.fenleren.hotels.common.domain.HotelType

data class CategoryFilter(
    val categoryType: HotelType? = null,
    var isChecked: Boolean = false
)
