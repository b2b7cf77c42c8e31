/*
 * Keeps a Bluetooth-enabled flag in memory, false until setBluetoothState writes it; isEnabled
 * exposes it read-only.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.domain.repository.BluetoothRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BluetoothMemoryRepository: BluetoothRepository {

    private val _isEnabled = MutableStateFlow(false)
    val isEnabled: Flow<Boolean> = _isEnabled.asStateFlow()

    override fun setBluetoothState(enabled: Boolean) {
        _isEnabled.update { enabled }
    }

    /**
     * Hands out the mutable flow itself, so holders can also write the flag.
     */
    override fun getBluetoothState(): MutableStateFlow<Boolean> {
        return _isEnabled
    }
}
