/*
 * Marks one matched substring by its offset and length.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class PlaceResultFormattingMatchedSubstringsDTO(
    val length: Int,
    val offset: Int,
)
