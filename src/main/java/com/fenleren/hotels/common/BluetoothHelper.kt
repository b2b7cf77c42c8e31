/*
 * Contract for pushing the Bluetooth on/off state to its consumers.
 */
package com.fenleren.hotels.common

interface BluetoothHelper {
    fun updateBluetoothState(havePermissions: Boolean)
    fun setBluetoothState(isEnabled: Boolean)
}
