/*
 * Reads whether a stay option targets a person or a room, and converts it to the domain type.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.common.domain.StayOptionTargetType

enum class StayOptionTargetEntity {
    @SerializedName("person") PERSON,
    @SerializedName("room") ROOM;

    /**
     * Each constant maps one-to-one onto the domain constant.
     */
    fun toDomain(): StayOptionTargetType = when (this) {
        PERSON -> StayOptionTargetType.PERSON
        ROOM -> StayOptionTargetType.ROOM
    }
}
