/*
 * Thin domain layer for using a digital key that adds no logic of its own: Bluetooth status comes
 * from BluetoothRepository and every unlock call is delegated to DigitalKeyManager. The getters
 * re-read their source on each access, so localActiveKey is a snapshot of the manager's current
 * local key, not a stream.
 */
package com.fenleren.hotels.digitalkey.useKey.domain

import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.digitalkey.UnlockDataState
import com.fenleren.hotels.domain.repository.BluetoothRepository
import kotlinx.coroutines.flow.StateFlow

class DigitalKeyUseKeyService(
    private val bluetoothRepository: BluetoothRepository,
    private val keyManager: DigitalKeyManager,
) {

    //current bluetooth status
    val bluetoothState: StateFlow<Boolean>
        get() = bluetoothRepository.getBluetoothState()

    //key info of the locally stored key
    val localActiveKey
        get() = keyManager.getLocalKey().value.keyInfo

    fun unlockDoor() {
        keyManager.unlockDoor()
    }

    /**
     * Returns the manager's own dataState, so collectors see every unlock update the manager
     * emits, including those after resetState.
     */
    fun getUnlockState(): StateFlow<UnlockDataState> = keyManager.dataState

    fun stopUnlock() {
        keyManager.stopUnlock()
    }

    fun resetState() {
        keyManager.resetState()
    }

    fun getDeviceZuid(): String? {
        return keyManager.getDeviceZuid()
    }


}
