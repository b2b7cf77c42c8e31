/*
 * Continues the register-and-sync chain once the sync errors gathered so far are known. It logs
 * progress as step E, then asks KeyManager to read the local keys for the given key stores and
 * upload them. The account and device ids, the attempt number and the account's original keys go
 * to RegisterAndSyncSyncErrorCallback, which runs the next step.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog

internal class RegisterAndSyncErrorsCallback(
    private val keystores: List<Key.Store>,
    private val keyManager: KeyManager,
    private val context: Context,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val keysForAccount: Array<Key.Data>,
    private val accountId: String,
    private val deviceId: String,
    private val attempt: Int
) : (MutableList<SyncError>) -> Unit {

    override fun invoke(syncErrors: MutableList<SyncError>) {
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "STEP E get ${keystores.size} local keys and upload."
        )
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "Sync errors so far: ${syncErrors.size}"
        )

        // The same mutable syncErrors list is handed on, so later steps add to it rather than to a
        // copy.
        keyManager.getLocalKeysAndUpload(
            context,
            keystores,
            RegisterAndSyncSyncErrorCallback(
                syncErrors,
                completion,
                keysForAccount,
                keystores,
                keyManager,
                accountId,
                deviceId,
                attempt,
                context
            )
        )
    }
}
