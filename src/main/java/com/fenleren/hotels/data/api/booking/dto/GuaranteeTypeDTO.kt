/*
 * Pairs a GuaranteeTypeCode enum value with a required, non-null description string.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode

data class GuaranteeTypeDTO(
    val code: GuaranteeTypeCode,
    val description: String
)
