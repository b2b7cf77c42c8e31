/*
 * Builds UnlockEventData for Kaba unlock outcomes, either from the lock and battery details held
 * by a BleDataHandler or from an error message and code.
 */
package com.dortanex.sdk.keystore.kaba

import com.dortanex.sdk.internal.Battery
import com.dortanex.sdk.internal.Lock
import com.dortanex.sdk.internal.Result
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.Voltage

object KabaKeyUtil {
    /**
     * Copies the lock identity and battery status from the handler, and labels the voltage with
     * the unit mV.
     */
    internal fun extractUnlockDataEvent(bleDataHandler: BleDataHandler, state: String, description: String, keyId: String): UnlockEventData {
        return UnlockEventData(
            keyId,
            result = Result(state, description),
            lock = Lock(
                id = bleDataHandler.lockId,
                name = bleDataHandler.lockName,
                model = bleDataHandler.lockModel,
                battery = Battery(
                    bleDataHandler.batteryStatus,
                    voltage = Voltage(bleDataHandler.batteryVoltage, "mV")
                )
            )
        )
    }

    /**
     * Gives state ERROR and passes no lock, so message "timeout" with code 5 yields description
     * "Message: timeout Code: 5".
     */
    internal fun extractUnlockDataEvent(message: String, code: Int, keyId: String): UnlockEventData {
        return UnlockEventData(
            keyId,
            result = Result("ERROR", "Message: $message Code: $code")
        )
    }
}
