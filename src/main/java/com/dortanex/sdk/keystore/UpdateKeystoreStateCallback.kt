/*
 * Handles one keystore's state update in the recursive synchronization, records a failed update as
 * a sync error for that keystore, and then calls back into the manager to process the next queued
 * keystore.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import java.util.Queue

internal class UpdateKeystoreStateCallback(
        private val errors: MutableList<SyncError>,
        private val syncKeyStore: Key.Store,
        private val keyManager: KeyManager,
        private val context: Context,
        private val keystoresToSync: Queue<Key.Store>,
        private val completion: (List<SyncError>) -> Unit
) : (Boolean?) -> Unit {
    override fun invoke(updated: Boolean?) {
        // Null counts as a failure, the same as false.
        if (updated != true)
            errors.add(
                SyncError(
                        keyStoreId = syncKeyStore.id,
                        errorCode = KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                        message = "Failed to update key store state "
                )
            )

        // Runs whether or not the update succeeded, so one failure does not stop the rest of the
        // queue.
        keyManager.synchronizeRecursive(
                context = context,
                pendingKeyStoresHandled = keystoresToSync,
                syncErrors = errors,
                completion = completion
        )
    }

}
