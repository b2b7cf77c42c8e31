/*
 * Carries one room option's data; only smokingAllowed is non-nullable, so it always has a value.
 */
package com.fenleren.hotels.data.api.booking.dto

data class RoomOptionDTO(
    val code: String?,
    val description: String?,
    val smokingAllowed: Boolean,
    val accessible: Boolean?,
    val bedTypeCode: String?,
    val accessibleDescriptions: List<String>?,
)
