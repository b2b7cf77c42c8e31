/*
 * Groups the values passed to SearchExpandedScreen as its state into one immutable data class.
 */
package com.fenleren.hotels.revamp.search.expanded.ui

import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.SearchOccupancy

/**
 * Unset text fields default to "-", voucher alone is nullable with a null default, and occupancy
 * defaults to the list from DefaultOccupancy().
 */
data class SearchExpandedState(
    val location: String = "-",
    val checkInDate: String = "-",
    val checkOutDate: String = "-",
    val occupancy: List<SearchOccupancy> = DefaultOccupancy(),
    val rates: String = "-",
    val voucher: String? = null,
    val currency: String = "-",
    val isFlexible: Boolean = false,
    val usePoints: Boolean = false,
)
