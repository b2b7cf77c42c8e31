/*
 * Describes one place result: name, id, types and optional display formatting.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class PlaceResultDTO(
    val name: String,
    val placeId: String,
    val formatting: PlaceResultFormattingDTO?,
    val types: List<String>,
)
