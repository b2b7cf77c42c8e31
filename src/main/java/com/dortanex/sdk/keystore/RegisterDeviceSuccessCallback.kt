/*
 * Wraps a registration completion so each result is first logged to the server as info, then
 * handed on to the wrapped callback.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.zdk.ErrorType

// result
internal class RegisterDeviceSuccessCallback(
    private val completion: (List<Key.Store>, ErrorType?) -> Unit
) : (List<Key.Store>, ErrorType?) -> Unit {
    override fun invoke(keyStores: List<Key.Store>, sdkErrorType: ErrorType?) {
        DortanexLog.serverLog(TAG, INFO, "INFO_DID_DEVICE_REGISTRATION")
        // The log is written even when an error type is present.
        completion(keyStores, sdkErrorType)
    }

    companion object {
        private val TAG = className
    }
}
