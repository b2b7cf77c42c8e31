/*
 * Reports a failed device registration by sending the throwable to the server log.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.ERROR

// failure
internal object RegisterDeviceErrorHandler : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean {
        DortanexLog.serverLog(TAG, ERROR, "ERROR_CALL_DEVICE_REGISTRATION", error, true)

        // Always returns false, whatever the error.
        return false
    }

    private val TAG = className
}
