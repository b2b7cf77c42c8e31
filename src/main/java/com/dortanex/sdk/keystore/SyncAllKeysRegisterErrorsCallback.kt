package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Second callback in the registerAndSyncAllKeysRecursive flow.
 *
 * Invoked after the keystores have been registered.
 *
 * Responsibilities:
 * - Collects any keystore registration failures ([regErrors]) into [syncErrors].
 * - Proceeds to step D: synchronizes the keystores
 *   by delegating to [SyncAllKeysSynchronizeCallback] via [KeyManager.synchronizeRecursive]
 *   using a [java.util.concurrent.ConcurrentLinkedQueue] of all keystores.
 */
internal class SyncAllKeysRegisterErrorsCallback(
    private val syncErrors: MutableList<SyncError>,
    private val keystores: List<Key.Store>,
    private val keyManager: KeyManager,
    private val context: Context,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val keysForAccount: Array<Key.Data>,
    private val accountId: String,
    private val deviceId: String,
    private val attempt: Int
) : (List<SyncError>) -> Unit {

    /**
     * Registration errors go into the shared list first, so synchronization errors are appended
     * after them and both reach the final completion.
     */
    override fun invoke(regErrors: List<SyncError>) {
        syncErrors.addAll(regErrors)

        // A fresh queue is built from keystores so the recursive sync can consume it while the
        // original list is still passed on. Order is kept.
        val queue = ConcurrentLinkedQueue(keystores)
        DortanexLog.printLog(TAG, INFO, "STEP D synchronize ${queue.size} keystores.")
        DortanexLog.printLog(
            TAG, INFO,
            "Registration errors so far: ${regErrors.size}"
        )

        // Runs even when every registration failed; each keystore is still tried.
        keyManager.synchronizeRecursive(
            context,
            queue,
            syncErrors,
            SyncAllKeysSynchronizeCallback(
                keystores = keystores,
                keyManager = keyManager,
                context = context,
                completion = completion,
                keysForAccount = keysForAccount,
                accountId = accountId,
                deviceId = deviceId,
                attempt = attempt
            )
        )
    }

    companion object {
        private val TAG = className
    }
}
