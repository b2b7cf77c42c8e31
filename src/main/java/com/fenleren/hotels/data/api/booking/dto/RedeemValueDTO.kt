/*
 * Holds an index with a point count and a float discount.
 */
package com.fenleren.hotels.data.api.booking.dto

data class RedeemValueDTO(
    val index: Int,
    val points: Int,
    val discount: Float
)
