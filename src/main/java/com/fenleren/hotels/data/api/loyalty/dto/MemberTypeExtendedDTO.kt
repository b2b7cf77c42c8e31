/*
 * Maps a loyalty member type received from the API to its domain form.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.MemberTypeExtended

data class MemberTypeExtendedDTO(
    val name: String,
    val code: MemberType
) {

    /**
     * Copies the name and code unchanged, with no validation or defaults.
     */
    fun toDomain(): MemberTypeExtended {
        return MemberTypeExtended(
            name = name,
            code = code
        )
    }
}
