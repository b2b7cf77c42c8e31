/*
 * Immutable UI state for the confirmation screen, derived once from the args.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

internal data class PointsTransferConfirmationState(
    val radissonRewardsNumber: String,
    val quantityOfPoints: Int,
    val newPointsBalance: Int,
) {

    /**
     * New balance is the available points minus the transferred points, e.g. 5000 minus 1200 gives
     * 3800.
     */
    constructor(args: PointsTransferConfirmationArgs) : this(
        radissonRewardsNumber = args.radissonRewardsNumber,
        quantityOfPoints = args.quantityOfPoints,
        newPointsBalance = args.availablePoints - args.quantityOfPoints,
    )
}
