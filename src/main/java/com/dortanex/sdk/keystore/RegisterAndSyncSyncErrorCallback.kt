/*
 * Receives the outcome of uploading local keys in the register-and-sync chain. An upload error is
 * added to the shared error list, and the run ends at once with the account's earlier keys. With
 * no error it logs step F and fetches the account's keys for this device. The same error list,
 * attempt number and keys then go to RegisterAndSyncKeysResultCallback.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog

internal class RegisterAndSyncSyncErrorCallback(
    private val syncErrors: MutableList<SyncError>,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val keysForAccount: Array<Key.Data>,
    private val keystores: List<Key.Store>,
    private val keyManager: KeyManager,
    private val accountId: String,
    private val deviceId: String,
    private val attempt: Int,
    private val context: Context
) : (SyncError?) -> Unit {

    override fun invoke(syncError: SyncError?) {
        if (syncError != null) {
            syncErrors.add(syncError)
            // There is no retry on this path: an upload failure ends the current attempt.
            completion(keysForAccount, syncErrors)
        } else {
            DortanexLog.printLog(
                className,
                DortanexLog.LogLevel.INFO,
                "STEP F get ${keystores.size} keys check active state"
            )
            DortanexLog.printLog(
                className,
                DortanexLog.LogLevel.INFO,
                "Sync errors so far: ${syncErrors.size}"
            )
            keyManager.getKeysAsync(
                accountId,
                deviceId,
                RegisterAndSyncKeysResultCallback(
                    syncErrors, keyManager, completion, keysForAccount, attempt, context
                )
            )
        }
    }
}
