/*
 * Holds nullable tier progress counters and a closeness flag, with no mapping logic.
 */
package com.fenleren.hotels.data.api.loyalty.dto

data class TierInfoForNextDTO(
    val spent: Int?,

    val needToUp: Int?,

    val needToPermanence: Int?,

    val closeToUp: Boolean?
)
