/*
 * Reports that one of the three validated transfer inputs gained or lost focus.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

sealed class PointsTransferFocus {
    class RewardsNumber(val isFocused: Boolean) : PointsTransferFocus()
    class Email(val isFocused: Boolean) : PointsTransferFocus()
    class QuantityOfPoints(val isFocused: Boolean) : PointsTransferFocus()
}
