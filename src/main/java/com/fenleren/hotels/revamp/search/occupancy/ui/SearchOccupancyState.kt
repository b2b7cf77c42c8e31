package com.fenleren.hotels.revamp.search.occupancy.ui

/**
 * Starts with one default room; with no children, isApplyEnabled is true.
 */
data class SearchOccupancyState(
    val rooms: List<SearchOccupancyRoom> = listOf(defaultOccupancy),
    val isMaxRoomsReached: Boolean = false,
    val isValidated: Boolean = false
) {
    // Apply is allowed only when every child in every room has a valid age.
    val isApplyEnabled: Boolean
        get() = rooms.flatMap { it.children }.map { it.isValid }.all { it }
}
