package com.dortanex.sdk.keystore.assa

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper

/**
 * Bluetooth state enumeration for ASSA compatibility
 */
@Suppress("unused") // Public SDK API
enum class BluetoothState(val errorCode: Int, val message: String) {
    /**
     * Bluetooth is available and ready to use
     */
    OK(100, ""),

    /**
     * Hardware does not support Bluetooth-Low-Energy
     */
    FAIL_NO_BLE(507, "This phone does not have Bluetooth-Low-Energy"),

    /**
     * No BLE permission granted or Bluetooth is disabled
     */
    FAIL_NO_PERMISSION_OR_DISABLED(522, "This app does not have permission to use Bluetooth, or Bluetooth is disabled");

    /**
     * Hardware support is checked first, so a phone without BLE never reports code 522.
     */
    companion object {
        /**
         * Check current Bluetooth state and return appropriate BluetoothState.
         */
        @JvmStatic
        fun getBluetoothState(context: Context): BluetoothState =
            if (!BleSupportHelper.hardwareSupportsBle(context)) FAIL_NO_BLE
            else if (!BleSupportHelper.hasBlePermission(context) || !BleSupportHelper.isBleEnabled(context))
                /**
                 * A missing permission and disabled Bluetooth both map to this one state.
                 */
                FAIL_NO_PERMISSION_OR_DISABLED
            else OK
    }
}
