/*
 * Orders rates by the declaration position of their category constant, earliest first; equal
 * categories compare as zero.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.domain.Rate

class RoomDisplayPresenterCategoryComparator : Comparator<Rate> {

    override fun compare(
        rateA: Rate,
        rateB: Rate
    ): Int {
        return compareValues(rateA.category.ordinal, rateB.category.ordinal)
    }
}
