package com.fenleren.hotels.revamp.search.occupancy.ui

data class SearchOccupancyRoom(
    val adults: Int,
    val children: List<SearchOccupancyChildAge>,
) {
    // A room holds at most 8 people, adults and children together
    val maxChildLimit
        get() = (8 - this.adults).coerceAtLeast(0)

    /**
     * With 3 children, at most 5 adults fit.
     */
    val maxAdultsLimit
        get() = (8 - this.children.size).coerceAtLeast(0)

    /**
     * A room with no children is valid.
     */
    val isValid get() = children.map { it.isValid }.all { it }
}
