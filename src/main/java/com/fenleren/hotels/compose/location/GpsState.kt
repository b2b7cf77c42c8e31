/*
 * Exposes whether location is on and a way to ask for it.
 */
package com.fenleren.hotels.compose.location

interface GpsState {
    val enabled: Boolean
    fun launchEnableGpsRequest()
}
