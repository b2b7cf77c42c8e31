/*
 * Holds the next tier name plus separate progress figures for nights and stays.
 */
package com.fenleren.hotels.data.api.loyalty.dto

data class TierInfoDTO(
    val nextTier: String?,

    val nights: TierInfoForNextDTO?,

    val stays: TierInfoForNextDTO?
)
