/*
 * Holds the typed text of each transfer form input together with the validation errors shown for
 * them.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

data class PointsTransferFields(
    val rewardsNumber: String = "",
    val email: String = "",
    val quantityOfPoints: String = "",
    val reason: String = "",
    val formErrors: PointsTransferFormErrors = PointsTransferFormErrors()
)
