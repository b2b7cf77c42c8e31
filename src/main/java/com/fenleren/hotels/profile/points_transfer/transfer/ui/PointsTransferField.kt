/*
 * Each subclass carries the new raw text of one form field: the rewards number, the email, the
 * points quantity or the reason. PointsTransferAction.UpdateField wraps one of them.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

sealed class PointsTransferField {
    class RewardsNumberChanged(val rewardsNumber: String) : PointsTransferField()

    class EmailChanged(val email: String) : PointsTransferField()

    class QuantityOfPointsChanged(val points: String) : PointsTransferField()

    class ReasonChanged(val reason: String) : PointsTransferField()
}
