package com.fenleren.hotels.common

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenleren.hotels.digitalkey.useKey.ui.bluetoothPermissions

/**
 * Listens to bluetooth state changes and forwards them to the [BluetoothHelper].
 */
class BluetoothReceiver(
    private val bluetoothHelper: BluetoothHelper,
    private val permissionsHelper: PermissionsHelper,
) : BroadcastReceiver() {

    /**
     * Receives state changes from the bluetooth adapter, and updates
     * the [BluetoothHelper] so that listeners may take action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == it.action) {
                // A missing extra falls back to ERROR, which is neither OFF nor ON and so records
                // false.
                val state = it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

                // Only STATE_ON records true; transitional states such as TURNING_ON also record
                // false.
                when (state) {
                    BluetoothAdapter.STATE_OFF -> bluetoothHelper.setBluetoothState(false)
                    else -> bluetoothHelper.setBluetoothState(state == BluetoothAdapter.STATE_ON)
                }
            }
        }
    }

    /**
     * Seeds the state from the system, since the broadcast fires only on changes; without
     * permissions it is false.
     */
    fun getInitialBluetoothState() {
        val havePermissions = permissionsHelper.checkPermissions(bluetoothPermissions)
        bluetoothHelper.updateBluetoothState(havePermissions)
    }
}
