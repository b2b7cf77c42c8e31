package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Occupancy

data class OccupancyDTO(val maxAdults: Int, val maxChildren: Int) {

    /**
     * Arguments are positional: maxAdults first, then maxChildren; keep that order.
     */
    fun toDomain() = Occupancy(maxAdults, maxChildren)

}
