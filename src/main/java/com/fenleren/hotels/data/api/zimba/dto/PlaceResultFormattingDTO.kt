/*
 * Holds a result's main text, its matched substrings and optional secondary text.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class PlaceResultFormattingDTO(
    val mainText: String,
    val mainTextMatchedSubstrings: List<PlaceResultFormattingMatchedSubstringsDTO>,
    val secondaryText: String?,
)
