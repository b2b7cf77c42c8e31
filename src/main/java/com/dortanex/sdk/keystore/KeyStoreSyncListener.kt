/*
 * Drives the keystore sync loop forward after one keystore's handler reports back.
 * KeyManager.synchronizeRecursive pops a store from the shared queue and passes this listener. On
 * failure the listener first adds a SyncError to the shared error list. It then either calls
 * synchronizeRecursive again for the next store, or sends the new state to the backend when the
 * store is still PENDING_SETUP.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import java.util.Queue

internal class KeyStoreSyncListener(
    private val errors: MutableList<SyncError>,
    private val syncKeyStore: Key.Store,
    private val keyManager: KeyManager,
    private val context: Context,
    private val keystoresToSync: Queue<Key.Store>,
    private val completion: (List<SyncError>) -> Unit
) : KeyHandler.OnSynchronizeListener {

    private fun updateKeystoreStateIfNecessary(isSyncSuccess: Boolean) {
        // Only a PENDING_SETUP store gets a state upload. Any other state recurses at once,
        // passing on the same queue and error list.
        if (syncKeyStore.state != Key.StoreState.PENDING_SETUP) {
            // The state of the key store was not PendingSetup, which means that it was just synced
            keyManager.synchronizeRecursive(context, keystoresToSync, errors, completion)
        } else {
            // The key store needs to be updated after syncing
            val newState = if (isSyncSuccess) Key.StoreState.OPERATIONAL else Key.StoreState.FAILED
            keyManager.performUpdateKeyStoreState(
                syncKeyStore,
                newState,
                UpdateKeystoreStateCallback(
                    errors,
                    syncKeyStore,
                    keyManager,
                    context,
                    keystoresToSync,
                    completion
                )
            )
        }
    }

    override fun onFailure(code: Int, message: String) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "Syncing failed - $message")
        // The error is added before either branch runs, tagged with this store's id, so later
        // steps see it in the shared list.
        errors.add(SyncError(syncKeyStore.id, code, message))
        updateKeystoreStateIfNecessary(false)
    }

    override fun onSuccess() {
        // Success adds no error. A PENDING_SETUP store becomes OPERATIONAL; any other store simply
        // moves the loop on.
        updateKeystoreStateIfNecessary(true)
    }
}
