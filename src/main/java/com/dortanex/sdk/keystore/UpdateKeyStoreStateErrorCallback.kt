/*
 * Handles a failed key store state update. It logs the throwable to the server log at error level,
 * completes with false and returns false.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.internal.DortanexLog

internal class UpdateKeyStoreStateErrorCallback(
    private val completion: (Boolean) -> Unit
) : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.ERROR,
            "ERROR_CALL_UPDATE_KEYSTORE_STATE",
            throwable, true
        )
        completion(false)
        return false
    }
}
