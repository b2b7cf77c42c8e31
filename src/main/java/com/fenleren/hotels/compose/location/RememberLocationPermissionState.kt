package com.fenleren.hotels.compose.location

import android.Manifest
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Creates and remembers a [MultiplePermissionsState] for location accesses.
 *
 * @param onPermissionResult The callback which receives the result of a permission request
 *
 * @return The created [MultiplePermissionsState]
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermissionState(onPermissionResult: (Map<String, Boolean>) -> Unit = {}): MultiplePermissionsState {
    // Fine and coarse are requested together and the callback's map is keyed by these names; the
    // user may grant only coarse, so callers can't assume both are true.
    return rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        onPermissionResult
    )
}
