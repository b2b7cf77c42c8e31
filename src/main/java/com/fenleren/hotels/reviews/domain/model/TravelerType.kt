/*
 * Pairs a traveler type id entity with a name and count.
 */
package com.fenleren.hotels.reviews.domain.model

import com.fenleren.hotels.data.entity.TravelerTypeIdEntity

data class TravelerType(
        val id: TravelerTypeIdEntity,
        val name: String,
        val count: Int
)
