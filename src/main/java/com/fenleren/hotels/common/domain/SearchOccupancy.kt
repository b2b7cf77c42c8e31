/*
 * Holds one room's guests. childrenSize and childrenAge both treat a null child age list as empty.
 */
package com.fenleren.hotels.common.domain

import java.io.Serializable

data class SearchOccupancy(val adults: Int,
                           val childrenV2: List<Age>?) : Serializable {
    val childrenSize: Int
        get() = childrenV2?.size ?: 0

    val childrenAge: List<Age>
        get() = childrenV2 ?: listOf()
}
