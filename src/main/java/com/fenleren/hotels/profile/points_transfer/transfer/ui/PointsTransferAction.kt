/*
 * Lists the five events a points-transfer form can emit: going back, tapping transfer, editing a
 * field, changing focus and dismissing an error. FocusChanged accepts a null focus, and
 * DismissError sets goBack to true unless told otherwise.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

sealed class PointsTransferAction {
    data object NavigateBack : PointsTransferAction()

    data object OnTransferPointsClicked : PointsTransferAction()

    class UpdateField(val field: PointsTransferField) : PointsTransferAction()

    class FocusChanged(val focus: PointsTransferFocus?) : PointsTransferAction()

    class DismissError(val goBack: Boolean = true) : PointsTransferAction()
}
