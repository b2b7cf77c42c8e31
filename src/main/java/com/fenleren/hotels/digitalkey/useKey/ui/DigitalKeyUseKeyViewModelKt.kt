/*
 * Picks the runtime permissions that Bluetooth key use needs, based on the Android SDK level, once
 * when the value is first initialised. The view model checks this list before each unlock attempt
 * and after permissions are granted.
 */
@file:JvmName("DigitalKeyUseKeyViewModelKt")

package com.fenleren.hotels.digitalkey.useKey.ui

import android.Manifest
import android.os.Build

val bluetoothPermissions: List<String> =
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ->
                listOf(Manifest.permission.ACCESS_COARSE_LOCATION)

            // API levels 29 and 30 add fine location to coarse location.
            Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..Build.VERSION_CODES.R ->
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

            // API levels 31 and 32 use the Bluetooth scan, advertise and connect permissions
            // instead of location.
            Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Build.VERSION_CODES.S_V2 ->
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )

            // API level 33 and later also ask for notification posting.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS,
                )

            else -> emptyList()
        }
