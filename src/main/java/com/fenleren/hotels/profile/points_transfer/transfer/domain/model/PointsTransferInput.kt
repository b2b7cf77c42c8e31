/*
 * Groups the source and target loyalty numbers, the target email, the points and the reason, all
 * kept as raw strings without parsing.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.domain.model

data class PointsTransferInput(
    val loyaltyNumberFrom: String,
    val loyaltyNumberTo: String,
    val emailTo: String,
    val points: String,
    val reason: String,
)
