/*
 * Holds a function reference that returns a rate's category, for use as a key.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateCategory

object RoomDisplayPresenterCategorySelector {
    val selector: (Rate) -> RateCategory = Rate::category
}
