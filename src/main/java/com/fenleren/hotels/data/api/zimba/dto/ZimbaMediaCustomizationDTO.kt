/*
 * Pairs one ZimbaMainImageDTO with a list of country strings.
 */
package com.fenleren.hotels.data.api.zimba.dto

data class ZimbaMediaCustomizationDTO(
    val media: ZimbaMainImageDTO,
    val countries: List<String>,
)
