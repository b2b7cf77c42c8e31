package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO

/**
 * First callback in the registerAndSyncAllKeysRecursive flow after the device was received.
 *
 * Invoked after the account key list has been received.
 *
 * Responsibilities:
 * - Logs the count of third-party keystores for debugging.
 * - If all keys are wallet keys, or every key is a KEY_SALTO key, keys are stored
 *   immediately and [completion] is called with an empty error list.
 * - Otherwise maps the device's third-party keystores to the subset that belong to
 *   the keystores of these keys, then asynchronously registers them
 *   by delegating to [SyncAllKeysRegisterErrorsCallback].
 *
 * @property keyManager Reference back to the owning [KeyManager] for delegation.
 * @property completion Original flow completion callback, called with results and errors.
 * @property device [Device.Data] used to map third-party keystores
 */
internal class SyncAllKeysGetKeysCallback(
    private val keyManager: KeyManager,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val device: Device.Data,
    private val context: Context,
    private val accountId: String,
    private val deviceId: String,
    private val attempt: Int
) : (Array<Key.Data>, Throwable?) -> Unit {
    /**
     * A failed key fetch ends the flow with no keys and one error tied to keystore id 0. Nothing
     * is stored.
     */
    override fun invoke(keysForAccount: Array<Key.Data>, e: Throwable?) {
        if (e != null) {
            val errorCode = keyManager.getErrorCodeFromThrowable(e)
            val error = SyncError(
                keyStoreId = 0,
                errorCode = errorCode,
                message = "Failed to get keys for account",
            )
            completion(arrayOf(), listOf(error))
            return
        }

        DortanexLog.printLog(
            TAG, INFO,
            "STEP B received ${device.thirdPartyKeyStores.size } keystores"
        )

        // isNotEmpty is needed because all() is true on an empty array. An empty key list falls
        // through to the empty-resync check below and still gets stored.
        if (keysForAccount.isNotEmpty() && keysForAccount.all { it.type == Key.Type.WALLET }) {
            keyManager.storeKeysInLocalStorage(keysForAccount)
            completion(keysForAccount, listOf())
            return
        }

        val keysForResyncWithStore: MutableList<Key.Data> = ArrayList()
        for (key in keysForAccount) {
            // KEY_SALTO keys never cause a keystore to be registered or synchronized.
            if (key.keyType != Key.KeyType.KEY_SALTO) {
                keysForResyncWithStore.add(key)
            }
        }
        if (keysForResyncWithStore.isEmpty()) {
            keyManager.storeKeysInLocalStorage(keysForAccount)
            completion(keysForAccount, listOf())
            return
        }
        // Each device keystore is added at most once (break), in device order, and only if some
        // remaining key points at its id. A key with a null thirdPartyKeystoreId never matches.
        val keystoresForResync: MutableList<Key.Store> = ArrayList()
        for (deviceKeyStore in device.thirdPartyKeyStores) {
            for (key in keysForResyncWithStore) {
                if (key.thirdPartyKeystoreId != null && key.thirdPartyKeystoreId == deviceKeyStore.id) {
                    keystoresForResync.add(deviceKeyStore)
                    break
                }
            }
        }

        // One list collects errors from both registration and synchronization.
        val syncErrors: MutableList<SyncError> = ArrayList()

        DortanexLog.printLog(TAG, INFO, "STEP C register keystores")

        keyManager.registerKeystores(
            context,
            keystoresForResync,
            SyncAllKeysRegisterErrorsCallback(
                syncErrors = syncErrors,
                keystores = keystoresForResync,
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
