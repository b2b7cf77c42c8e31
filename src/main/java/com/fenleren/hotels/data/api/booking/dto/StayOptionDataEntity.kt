/*
 * Reads the stay option data type from the API and converts it to the domain type.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.common.domain.StayOptionDataType

enum class StayOptionDataEntity {
    @SerializedName("date") DATE,
    @SerializedName("number") NUMBER;

    /**
     * The when is exhaustive, so each new constant needs a mapping here.
     */
    fun toDomain(): StayOptionDataType = when (this) {
        DATE -> StayOptionDataType.DATE
        NUMBER -> StayOptionDataType.NUMBER
    }
}
