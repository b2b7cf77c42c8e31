/*
 * Exposes the Bluetooth enabled state as a StateFlow, with a setter for writing it.
 */
package com.fenleren.hotels.domain.repository

import kotlinx.coroutines.flow.StateFlow

interface BluetoothRepository {
    fun getBluetoothState(): StateFlow<Boolean>
    fun setBluetoothState(enabled: Boolean)
}
