/*
 * Ends a key synchronization run by reporting the collected keys to the sync listener, on the
 * incomplete or finished path depending on whether any errors were gathered, and then clears the
 * manager's working flag.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO

// Callback used at the end of the synchronization process.
// Last step, once all keys sync are finished.
internal class SynchronizeCallback (
    private val keySyncListener: KeyManager.KeySyncListener,
    private val keyManager: KeyManager,
) : (Array<Key.Data>, List<SyncError>) -> Unit{
    override fun invoke(results: Array<Key.Data>, errors: List<SyncError>) {
        when {
            // A single error is enough to route here; the all-keys-have-errors check only changes
            // the log text.
            errors.isNotEmpty() -> {
                if (keyManager.doAllKeysHaveErrors(results)) {
                    DortanexLog.printLog(TAG, INFO, "Only errors - all keys have errors. Calling onSyncIncomplete")
                } else {
                    DortanexLog.printLog(TAG, INFO, "Different States. Calling onSyncIncomplete")
                }
                errors.forEach { syncError: SyncError ->
                    DortanexLog.printLog(TAG, INFO, " - $syncError")
                }
                keySyncListener.onSyncIncomplete(results, errors)
            }

            else -> {
                // Empty results with no errors still count as a finished sync.
                if (results.isEmpty())
                    DortanexLog.printLog(TAG, INFO, "No errors - device has no keys. Calling onSyncFinished")
                else
                    DortanexLog.printLog(TAG, INFO, "No errors - all keys active. Calling onSyncFinished")
                keySyncListener.onSyncFinished(results)
            }
        }
        // Cleared only after the listener has been told the outcome, on both branches.
        KeyManager.isWorking.set(false)
    }

    companion object {
        private val TAG = className
    }
}
