/*
 * Input to the confirmation screen: recipient number, points transferred and balance before the
 * transfer.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

data class PointsTransferConfirmationArgs(
    val radissonRewardsNumber: String,
    val quantityOfPoints: Int,
    val availablePoints: Int,
)
