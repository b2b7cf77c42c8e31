/*
 * Carries a title, a description and nullable terms text, with the same shape as
 * PointsTransferDetails under another terms field name.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.domain.model

data class PointsTransferDetailsText(
    val title: String,
    val description: String,
    val termsConditions: String?,
)
