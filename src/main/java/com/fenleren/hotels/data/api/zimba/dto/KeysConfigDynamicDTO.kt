package com.fenleren.hotels.data.api.zimba.dto

import com.google.gson.annotations.SerializedName

/**
 * Represent keys on config dynamic response
 *
 * @property hidePointsByFF Flag to hide earned points
 */
data class KeysConfigDynamicDTO(
    @SerializedName("nlp.hide.points.earned.confirm")
    var hidePointsByFF: Boolean?
)
