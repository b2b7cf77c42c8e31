/*
 * Maps a property code and its optional description from the loyalty API onto the domain
 * DnaProperty, unchanged.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.dna.domain.DnaProperty

data class DnaPropertyDTO(
    val code: String,
    val description: String?,
) {
    fun toDomain() = DnaProperty(
        code = code,
        description = description,
    )
}
