/*
 * Sealed set of user actions the confirmation screen sends to the ViewModel's onAction.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

internal sealed interface PointsTransferConfirmationAction {
    data object OnBackClicked : PointsTransferConfirmationAction
    data object OnTransferPointsAgainClicked : PointsTransferConfirmationAction
}
