package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.data.entity.TravelerTypeIdEntity
import com.fenleren.hotels.reviews.domain.model.TravelerType

data class TravelerTypeDTO(
    val id: TravelerTypeIdEntity,
    val name: String,
    val count: Int
) {
    /**
     * Passed positionally in id, name, count order; the entity id is not converted.
     */
    fun toDomain() = TravelerType(
        id, name, count
    )
}
