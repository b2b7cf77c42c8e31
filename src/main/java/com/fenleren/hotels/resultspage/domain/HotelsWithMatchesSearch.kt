/*
 * Pairs result view models with a flag that says whether they match the search.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

data class HotelsWithMatchesSearch(
    val matchesSearch: Boolean,
    val hotels: List<ResultViewModel>
) {
    /**
     * Computed once at construction, in the same order as hotels.
     */
    val hotelCodes = hotels.map { it.hotel.code }
}
