/*
 * Wraps a permission's rationale content, as four string resource ids and one drawable id in a
 * RationaleInfo, in a sealed subtype per permission, so callers choose content by picking a
 * subtype.
 */
package com.fenleren.hotels.common.view.components

import com.fenleren.hotels.R

sealed class PermissionRationaleInfo(val rationaleInfo: RationaleInfo) {

    data object CameraPermissionRationale : PermissionRationaleInfo(RationaleInfo(R.string.appGeneralCameraTitle,
        R.string.appGeneralCameraSubtitle,
        R.string.appGeneralAccept,
        R.string.appGeneralCancel,
        R.drawable.ic_camera_permission))

    data object LocationPermissionRationale : PermissionRationaleInfo(RationaleInfo(R.string.appGeneralLocationTitle,
        R.string.appGeneralLocationSubtitle,
        R.string.appGeneralAccept,
        R.string.appGeneralCancel,
        R.drawable.ic_location_pin))
}
