/*
 * Handles a successful key store state update, whose response carries no value. It logs an info
 * event, completes with true and returns false.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.internal.DortanexLog

internal class UpdateKeyStoreStateSuccessCallback(
    private val completion: (Boolean) -> Unit
) : (Void?) -> Boolean {
    override fun invoke(void: Void?): Boolean {
        DortanexLog.serverLog(
            className, DortanexLog.LogLevel.INFO,
            "INFO_DID_UPDATE_KEYSTORE_STATE"
        )
        completion(true)
        return false
    }
}
