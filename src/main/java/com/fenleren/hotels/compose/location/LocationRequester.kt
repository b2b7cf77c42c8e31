/*
 * Exposes a one-shot location fetch that is gated first on GPS being enabled and then on location
 * permission. The content slot receives a trigger lambda, and calling it either fetches the
 * location, launches the permission request or launches the enable-GPS request. The GPS and
 * permission result callbacks feed back into the same path, so an accepted request goes on to the
 * fetch without a second tap. Every refusal or failed fetch ends in onLocationDenied.
 */
package com.fenleren.hotels.compose.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.fenleren.hotels.compose.components.rememberLoadingOperation
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the client's task completes, bridging its success and failure listeners to the
 * continuation. The token never reports cancellation and hands back a fresh token without keeping
 * the listener, so the request cannot be cancelled from here.
 */
private suspend fun getCurrentLocation(client: FusedLocationProviderClient): Location =
    suspendCoroutine { cont ->
        client.getCurrentLocation(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
                    return CancellationTokenSource().token
                }

                override fun isCancellationRequested(): Boolean {
                    return false
                }
            },
        ).addOnSuccessListener { location: Location? ->
            if (location != null) {
                cont.resume(location)
            } else {
                // A null location is turned into an exception so the caller's runCatching treats
                // it like any other failure.
                cont.resumeWithException(IllegalStateException("No location available"))
            }
        }.addOnFailureListener { e ->
            cont.resumeWithException(e)
        }
    }

private suspend fun getCurrentLocation(context: Context): Location {
    val client: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    return getCurrentLocation(client)
}

@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
fun LocationRequester(
    onLocationDenied: () -> Unit,
    onLocationRetrieved: (Location) -> Unit,
    content: @Composable ((() -> Unit) -> Unit),
) {
    val context = LocalContext.current
    // The block runs as a loading operation returning a Job, and passes the location on once the
    // client answers; when no location comes, it counts as a denial.
    val getCurrentLocation = rememberLoadingOperation {
        // Any exception from the fetch, including the null-location case, is caught here and
        // reported as a denial rather than propagated.
        runCatching { getCurrentLocation(context) }
            .onSuccess(onLocationRetrieved)
            .onFailure { onLocationDenied() }
    }
    val locationPermissionsState: MultiplePermissionsState = rememberLocationPermissionState { perms ->
        val grantedLocationPermission: Boolean = perms.any { it.value } // check that one is true
        if (grantedLocationPermission) {
            getCurrentLocation()
        } else {
            onLocationDenied()
        }
    }

    val gpsState = rememberGpsState { isGpsEnabled ->
        if (isGpsEnabled) {
            getLocationOrRequestPermission(locationPermissionsState, getCurrentLocation)
        } else onLocationDenied()
    }
    content {
        if (gpsState.enabled) {
            getLocationOrRequestPermission(locationPermissionsState, getCurrentLocation)
        } else {
            gpsState.launchEnableGpsRequest()
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
private fun getLocationOrRequestPermission(
    locationPermissionsState: MultiplePermissionsState,
    getCurrentLocation: () -> Job
) {
    // This requires both fine and coarse, while the result callback above proceeds when either is
    // granted, so with only coarse granted each trigger goes through the permission request again.
    if (locationPermissionsState.allPermissionsGranted) {
        getCurrentLocation()
    } else {
        locationPermissionsState.launchMultiplePermissionRequest()
    }
}
