package com.fenleren.hotels.revamp.search.occupancy.ui

/**
 * @property age is age of a child, if empty, means age is not chosen yet
 */
data class SearchOccupancyChildAge(
    val age: Int?,
    val isValid: Boolean = true
)
