/*
 * Carries one transfer of points between two loyalty numbers, along with the recipient email and a
 * reason.
 */
package com.fenleren.hotels.data.api.loyalty.request

data class PointTransferDTO(
    val loyaltyNumberFrom: String,
    val loyaltyNumberTo: String,
    val emailTo: String,
    val points: Int,
    val reason: String
)
