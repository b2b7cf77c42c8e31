/*
 * Optional title and description plus a labelsEnabled flag; since every field has a default, a
 * bare instance is null, null, false.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

data class PointsTransferDescription(
    val title: String? = null,
    val description: String? = null,
    val labelsEnabled: Boolean = false,
)
