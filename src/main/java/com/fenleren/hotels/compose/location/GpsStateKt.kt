/*
 * Tracks whether device location is on for a composable and lets it ask the user to turn it on. A
 * settings check marks the state enabled on success or stores a resolvable exception. A receiver
 * for provider changes updates the flag and repeats that check when location goes off. The
 * GetGPSContract launcher is attached to the state only while in composition, and its result sets
 * the flag before reaching the caller's callback.
 */
@file:JvmName("GpsStateKt")

package com.fenleren.hotels.compose.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Checks if the GPS is enabled and provides a way to enable it.
 * If Google Play Services are unavailable, will report GPS as disabled.
 */
@Composable
fun rememberGpsState(onGpsResult: (isEnabled: Boolean) -> Unit): GpsState {
    val state = rememberMutableGpsState()
    LocationProviderUpdateChecker(state)

    val launcher = rememberLauncherForActivityResult(contract = GetGPSContract()) {
        state.enabled = it
        onGpsResult(it)
    }

    // Keyed on state and launcher, so the state does not keep a launcher after this composable
    // leaves composition.
    DisposableEffect(state, launcher) {
        state.launcher = launcher
        onDispose {
            state.launcher = null
        }
    }

    return state
}

@Composable
private fun rememberMutableGpsState(): MutableGpsState {
    //updating interval
    val timeIntervalInMillis = 1200L
    val request = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, timeIntervalInMillis)
    val context = LocalContext.current
    val client = LocationServices.getSettingsClient(context)
    val locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(request.build()).build()
    // Only the state object is remembered, so this check and its listeners are created again on
    // each recomposition.
    val checkLocationSettingsTask = client.checkLocationSettings(locationSettingsRequest)
    val state = remember { MutableGpsState() }

    checkLocationSettingsTask.addOnSuccessListener { state.enabled = true }
    // A resolvable failure leaves enabled unchanged and keeps the exception, which is the input
    // GetGPSContract takes; any other failure marks location off.
    checkLocationSettingsTask.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            state.exception = exception
        } else {
            state.enabled = false
        }
    }

    return state
}

@Composable
private fun LocationProviderUpdateChecker(state: MutableGpsState) {
    val context = LocalContext.current

    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either provider counts, so a device with only network location on still reports
            // true.
            val isEnabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            state.enabled = isEnabled
            // When location turns off, the settings check runs again so a prompt can be offered.
            if (!isEnabled) {
                val request = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 1200L).build()
                LocationServices.getSettingsClient(context!!)
                    .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
                    .addOnFailureListener { exception ->
                        if (exception is ResolvableApiException) {
                            state.exception = exception
                        }
                    }
            }
        }
    }

    // The receiver object is recreated on each recomposition, so this effect re-registers each
    // time after unregistering the previous one.
    DisposableEffect(broadcastReceiver, context) {
        context.registerReceiver(broadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        onDispose {
            context.unregisterReceiver(broadcastReceiver)
        }
    }
}
