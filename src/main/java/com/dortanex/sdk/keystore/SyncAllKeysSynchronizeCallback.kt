package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key

/**
 * Final callback in the registerAndSyncAllKeysRecursive flow.
 *
 * Invoked after the keystores have been synchronized.
 *
 * Stores [keysForAccount] in local storage and calls the original [completion]
 * callback with the collected synchronization errors.
 */
internal class SyncAllKeysSynchronizeCallback(
    keystores: List<Key.Store>,
    private val keyManager: KeyManager,
    context: Context,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val keysForAccount: Array<Key.Data>,
    accountId: String,
    deviceId: String,
    attempt: Int
) : (List<SyncError>) -> Unit {

    override fun invoke(syncErrors: List<SyncError>) {
        // Keys are stored even when syncErrors is non-empty; completion gets the same array and
        // the errors unchanged.
        keyManager.storeKeysInLocalStorage(keysForAccount)
        completion(keysForAccount, syncErrors)
    }
}
