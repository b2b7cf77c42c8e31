/*
 * Judges the keys fetched from the server after local keys were uploaded, and decides whether the
 * register-and-sync run is done or must repeat. A fetch error adds a sync error and completes with
 * the keys the account had before the run. Otherwise the KeyManager checks run in order: all
 * active, some pending, some active, all with errors, then anything else. Only the first match
 * acts. The finishing branches store the fetched keys locally and complete; the pending and
 * fallback branches call retryRegisterAndSync, which restarts with a higher attempt number up to a
 * limit.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import java.net.HttpURLConnection

internal class RegisterAndSyncKeysResultCallback(
    private val syncErrors: MutableList<SyncError>,
    private val keyManager: KeyManager,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val keysForAccount: Array<Key.Data>,
    private val attempt: Int,
    private val context: Context
) :
    (Array<Key.Data>, Throwable?) -> Unit {

    override fun invoke(keysAfterSync: Array<Key.Data>, error: Throwable?) {
        if (error != null) {
            // The code comes from KeyManager's reading of the throwable, and it is added to errors
            // already gathered in this run.
            syncErrors.add(
                SyncError(
                    0, keyManager.getErrorCodeFromThrowable(error), "Failed to get keys for account"
                )
            )
            // Completes with keysForAccount, the keys known before this run, because no fresh keys
            // arrived.
            completion(keysForAccount, syncErrors)
        } else {
            // This count is taken before any branch adds per-key errors, so the logged number
            // leaves out errors found in this fetch.
            val errorCount = syncErrors.size

            // Checks run top to bottom and only the first true one acts, so a fetch with pending
            // keys is retried even if other keys are already active.
            when {
                keyManager.areAllKeysActive(keysAfterSync) -> {
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Alt 1: all keys are active. $errorCount errors"
                    )
                    // No per-key sync errors are collected here, unlike the partial and all-error
                    // branches.
                    keyManager.storeKeysInLocalStorage(keysAfterSync)
                    completion(keysAfterSync, syncErrors)
                }
                keyManager.havePendingKeys(keysAfterSync) -> {
                    val pendingKeyCount = keyManager.countPendingKeys(keysAfterSync)
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Alt 2: $pendingKeyCount pending keys, try again. $errorCount errors"
                    )
                    // Retries pass the original account keys along, so a later timeout still
                    // completes with those.
                    retryRegisterAndSync(
                        keyManager,
                        context,
                        completion,
                        keysForAccount,
                        keysAfterSync,
                        attempt
                    )
                }
                keyManager.haveActiveKeys(keysAfterSync) -> {
                    keyManager.storeKeysInLocalStorage(keysAfterSync)
                    // Per-key errors are added to the shared list, so the completion reports
                    // upload errors and per-key errors together.
                    syncErrors.addAll(keyManager.getSyncErrors(keysAfterSync))
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Alt 3: some keys are active. $errorCount errors"
                    )
                    completion(keysAfterSync, syncErrors)
                }
                // This case counts as final: the keys are stored and the run ends without another
                // attempt.
                keyManager.doAllKeysHaveErrors(keysAfterSync) -> {
                    keyManager.storeKeysInLocalStorage(keysAfterSync)
                    syncErrors.addAll(keyManager.getSyncErrors(keysAfterSync))
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Alt 4: all keys have errors. $errorCount errors"
                    )
                    completion(keysAfterSync, syncErrors)
                }
                else -> {
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Alt 5: none of the above. Try again, $errorCount errors"
                    )
                    // A key state that matches none of the checks is retried like the pending case
                    // rather than reported.
                    retryRegisterAndSync(
                        keyManager,
                        context,
                        completion,
                        keysForAccount,
                        keysAfterSync,
                        attempt
                    )
                }
            }
        }
    }

    companion object {

        // Retries after a short pause; once the attempt limit is reached, stores the synced keys and reports a timeout.
        private fun retryRegisterAndSync(
            keyManager: KeyManager,
            context: Context,
            completion: (Array<Key.Data>, List<SyncError>) -> Unit,
            keysForAccount: Array<Key.Data>,
            syncedKeys: Array<Key.Data>,
            attempt: Int
        ) {
            // For example, a result at attempt 9 leads to one more run as attempt 10, and a result
            // at attempt 10 ends with the timeout below.
            if (attempt < 10) {
                keyManager.sleep(500)
                // This callback's syncErrors list is not passed on, so errors gathered so far are
                // not carried into the new attempt.
                keyManager.registerAndSyncAllKeysRecursive(context, attempt + 1, completion)
            } else {
                // The completion gets the keys from before the run, not the stored ones, plus a
                // new list holding only the timeout error; errors gathered in syncErrors are left
                // out.
                keyManager.storeKeysInLocalStorage(syncedKeys)
                completion(
                    keysForAccount,
                    listOf(
                        SyncError(
                            0,
                            HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                            "Reached maximum attempts - Failed to get all active keys"
                        )
                    )
                )
            }
        }
    }
}
