/*
 * Holds a points transfer's title and description, plus terms-and-conditions text that may be
 * null.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.domain.model

data class PointsTransferDetails(
    val title: String,
    val description: String,
    val termsAndConditions: String?,
)
