/*
 * Totals rooms, adults, children and guests over a list of per-room occupancies and formats them
 * as one summary label. Also defines the age limits and default counts for a new search.
 */
@file:JvmName("SearchOccupancyKt")

package com.fenleren.hotels.common.domain

import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatOccupancy
import com.fenleren.hotels.labels.LabelManager

const val MIN_CHILDREN_AGE = 0
const val MAX_CHILDREN_AGE = 11
const val DEFAULT_CHILDREN = 0
const val DEFAULT_ADULTS = 2
const val DEFAULT_CHILDREN_AGE = 6

fun List<SearchOccupancy>.formatRooms(labelManager: LabelManager): String {
    // Joins the room count text and formatOccupancy's text with ", ". For example, two rooms that
    // each hold 2 adults and 1 child give 2 rooms, 4 adults and 2 children.
    return "${formatNumberOfRooms(labelManager)}, ${formatOccupancy(labelManager, numOfAdults, numOfChildren)}"
}

private fun List<SearchOccupancy>.formatNumberOfRooms(labelManager: LabelManager): String {
    return "$numOfRooms ${labelManager.getPlurals(R.string.sbRooms1, numOfRooms)}"
}

/**
 * Returns one room with two adults and an empty, non-null child list.
 */
fun DefaultOccupancy() = listOf(SearchOccupancy(adults = DEFAULT_ADULTS, childrenV2 = listOf()))

val List<SearchOccupancy>.numOfRooms: Int
    get() = this.size

val List<SearchOccupancy>.numOfAdults: Int
    get() {
        var nbAdults = 0
        this.forEach {
            nbAdults += it.adults
        }
        return nbAdults
    }

val List<SearchOccupancy>.numOfChildren: Int
    get() {
        var nbChildren = 0
        this.forEach {
            nbChildren += it.childrenSize
        }
        return nbChildren
    }

val List<SearchOccupancy>.numOfGuests: Int
    get() {
        var numOfGuests = 0
        this.forEach {
            // Equals numOfAdults plus numOfChildren. A room with a null child list adds only its
            // adults.
            numOfGuests += it.adults + it.childrenSize
        }
        return numOfGuests
    }
