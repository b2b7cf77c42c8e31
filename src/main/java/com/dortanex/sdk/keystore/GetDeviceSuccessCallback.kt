/*
 * Handles a successful device fetch. It logs an info event to the server log, passes the device
 * data (which may be null) on unchanged and returns false.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.internal.DortanexLog

internal class GetDeviceSuccessCallback(
    private val completion: (Device.Data?) -> Unit
) : (Device.Data?) -> Boolean {

    override fun invoke(device: Device.Data?): Boolean {
        DortanexLog.serverLog(
            className, DortanexLog.LogLevel.INFO,
            "INFO_DID_FETCH_DEVICE"
        )
        completion(device)
        return false
    }
}
