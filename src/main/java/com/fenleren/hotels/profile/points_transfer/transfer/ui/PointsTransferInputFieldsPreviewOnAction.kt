/*
 * Private action handler whose body is empty, so every PointsTransferAction passed in is ignored.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

private val PointsTransferInputFieldsPreviewOnAction: (action: PointsTransferAction) -> Unit = {
}
