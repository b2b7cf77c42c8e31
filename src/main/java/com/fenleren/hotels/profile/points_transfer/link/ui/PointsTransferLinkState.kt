/*
 * Immutable banner state whose defaults keep it hidden until status loads.
 */
package com.fenleren.hotels.profile.points_transfer.link.ui

data class PointsTransferLinkState(
    val transferAvailableDate: String = "",
    val canNavigate: Boolean = false,
    val isVisible: Boolean = false
)
