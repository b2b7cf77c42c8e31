/*
 * Writes the Bluetooth state into the repository, either as given or derived from the system
 * adapter.
 */
package com.fenleren.hotels.common

import android.bluetooth.BluetoothManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.domain.repository.BluetoothRepository

class BluetoothHelperImpl(
    private val activity: FragmentActivity,
    private val bluetoothRepository: BluetoothRepository,
) : BluetoothHelper {

    override fun updateBluetoothState(havePermissions: Boolean) {
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        // Reports enabled only when permissions are held, an adapter exists and it is on; for
        // example, permissions granted with the adapter off gives false.
        bluetoothRepository.setBluetoothState(
            havePermissions &&
                    bluetoothAdapter != null &&
                    bluetoothAdapter.isEnabled
        )
    }

    override fun setBluetoothState(isEnabled: Boolean) {
        bluetoothRepository.setBluetoothState(isEnabled)
    }
}
