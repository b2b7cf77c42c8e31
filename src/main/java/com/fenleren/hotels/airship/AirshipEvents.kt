/*
 * Turns search occupancies into one query-style string for event properties.
 */
package com.fenleren.hotels.airship

import com.fenleren.hotels.common.domain.SearchOccupancy

/**
 * Two rooms, 2 adults with a child aged 5 and 1 adult alone, give
 * adults=2&children=1&aoc=5&adults=1&children=0&aoc=, so each room shows up only as a repeated run
 * of keys.
 */
internal fun formatOccupancy(searchOccupancies: List<SearchOccupancy>) =
    searchOccupancies.joinToString("&") { searchOccupancy ->
        buildString {
            append("adults=${searchOccupancy.adults}")
            append("&children=${searchOccupancy.childrenSize}")
            append("&aoc=${searchOccupancy.childrenAge.joinToString(",") { it.value.toString() }}")
        }
    }
