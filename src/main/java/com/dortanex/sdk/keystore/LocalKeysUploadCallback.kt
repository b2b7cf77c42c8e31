package com.dortanex.sdk.keystore

import com.dortanex.sdk.internal.DortanexLog

/**
 * LocalKeysUploadCallback.
 *
 * Result callback of the local keys upload in [KeyManager]: logs the upload and completes without error.
 *
 * @param completion closure receiving null as [SyncError] once the upload succeeded.
 */
internal class LocalKeysUploadCallback(
    private val completion: (SyncError?) -> Unit
) : ((Void?) -> Boolean) {

    /**
     * Runs when the upload succeeds. The response body is ignored.
     */
    override fun invoke(void: Void?): Boolean {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_DID_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK"
        )
        // A null SyncError tells the caller the upload finished without error.
        completion(null)
        return false
    }
}
