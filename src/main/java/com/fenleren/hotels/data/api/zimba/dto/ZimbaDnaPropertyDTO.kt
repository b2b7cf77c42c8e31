/*
 * Maps a code and an optional description one to one into a ZimbaDnaProperty.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.dna.domain.ZimbaDnaProperty

data class ZimbaDnaPropertyDTO(
    val code: String,
    val description: String?,
) {
    fun toDomain() = ZimbaDnaProperty(
        code = code,
        description = description
    )
}
