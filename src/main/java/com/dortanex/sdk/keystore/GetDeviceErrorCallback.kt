/*
 * Handles a failed device fetch. It logs the throwable to the server log at error level, completes
 * with null device data and returns false.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.internal.DortanexLog

internal class GetDeviceErrorCallback(
    private val completion: (Device.Data?) -> Unit
) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.ERROR,
            "ERROR_CALL_FETCH_DEVICE",
            throwable, true
        )
        completion(null)
        return false
    }
}
