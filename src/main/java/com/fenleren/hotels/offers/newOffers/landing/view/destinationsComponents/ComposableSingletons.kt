/*
 * Holds a shared snackbar composable that shows LocationPermissionDeniedSnackbar, whose callback
 * launches a multiple-permission request; the file-level OptIn is needed because the accompanist
 * permission-state API is experimental.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.location.LocationPermissionDeniedSnackbar
import com.fenleren.hotels.compose.location.rememberLocationPermissionState

object ComposableSingletons {
    /**
     * The permission state is remembered inside this lambda, so each composition of the snackbar
     * keeps its own state.
     */
    val locationPermissionDeniedSnackbar: @Composable (SnackbarData) -> Unit = {
        val locationPermissionState = rememberLocationPermissionState()
        LocationPermissionDeniedSnackbar(
            {
                locationPermissionState.launchMultiplePermissionRequest()
            }
        )
    }
}
