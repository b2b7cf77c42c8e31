package com.dortanex.sdk.keystore

import android.content.Context
import android.os.Build
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.NetworkHelper
import com.dortanex.sdk.internal.Transaction
import com.dortanex.sdk.internal.Utils
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.zdk.ErrorType
import java.util.Queue

private const val DELETE_DEVICE_ERROR_CODE = "403"
private const val DELETE_DEVICE_ERROR_MESSAGE = "Access denied"
private const val MAX_GET_KEY_ATTEMPTS = 10
/**
 * Shared log tag for the package. The other keystore classes log under KeyManager's name.
 */
internal val className = KeyManager::class.java.canonicalName

/**
 * Handles the state of the key stores and keys and performs synchronization and state upload with the backend.
 */
internal class KeyManager(
    private val cacheManager: CacheManager,
    private val handler: KeyHandler,
    private val handlerLE: KeyHandlerLE
) {

    /**
     * Retrieves keys locally stored from third party SDK incoming stored as JSON string and uploads them
     * to the Dortanex SDK backend using the [performUploadLocalKeysRequest] private function.
     *
     * @param localKeysFromThirdPartyBackend JSON representation of local keys to be uploaded.
     */
    fun uploadLocalKeysToStore(localKeysFromThirdPartyBackend: String, completion: (SyncError?) -> Unit) {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK"
        )
        performUploadLocalKeysRequest(localKeysFromThirdPartyBackend, completion)
    }

    /**
     * Performs the actual local keys upload to backend using the [NetworkHelper] request
     * using a URL based on the currently registered deviceId.
     *
     * Data is sent to the backend as the given JSON [String].
     *
     * @param localKeysFromThirdPartyBackend JSON representation of local keys to be uploaded.
     */
    private fun performUploadLocalKeysRequest(
        localKeysFromThirdPartyBackend: String,
        completion: (SyncError?) -> Unit
    ) {
        // A null device id ends up as the text "null" in the URL.
        val deviceId: String? = Device.deviceId
        val url = "/v3/devices/$deviceId/keys"
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_DID_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK"
        )

        // The JSON string is sent as given, with no validation here.
        NetworkHelper.getInstance().withTransaction(Transaction.Type.UPLOAD_KEYSTORE)
            .put(url, localKeysFromThirdPartyBackend)
            .onResult(LocalKeysUploadCallback(completion))
            .onError { th: Throwable ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_UPLOAD_KEYS_FAILED_FROM_THIRD_PARTY_SDK_WITH_ERROR",
                    th
                )
                // The key store id is 0 because this upload is not tied to a single key store.
                completion?.invoke(
                    SyncError(
                        0,
                        Utils.parseErrorCode(th.message),
                        th.message.orEmpty()
                    )
                )
                false
            }
    }

    /**
     * Sends the new state in the keystore to the backend and updates the local keystore if the upload succeeds.
     *
     * @param keystore                    The keystore for which the state needs to be updated.
     * @param state                       The new state
     * @param completionListener          The listener to be notified when the upload finishes
     */
    fun performUpdateKeyStoreState(
        keystore: Key.Store,
        state: Key.StoreState,
        completionListener: (Key.Store, ErrorType) -> Unit
    ) {
        // The upload runs first, and the cache is written only with the store the backend returns.
        // After that the result is reported.
        Observable.fromCallable(UploadRegisteredKeystore(keystore, state))
            .flatMap { s: Key.Store ->
                cacheManager.putKeyStore(
                    s, CacheRequirements.MemoryRequirement.MANUAL,
                    CacheRequirements.DiskRequirement.MANUAL, CacheRequirements.CloudRequirement.MANUAL
                )
                // Re-emits the cached store so the result handler reports exactly what was cached.
                Observable.just(s)
            }
            .onResult(
                UploadKeystoreResultHandler(
                    completionListener,
                    ErrorType(ErrorCodes.SYNC_SUCCESS, "Update success")
                )
            )
            .onError(
                UploadKeystoreErrorHandler(
                    completionListener,
                    keystore
                )
            )
    }

    /**
     * Synchronizes the provided keystore and do recursion with the next list of keystores.
     *
     * @param context                   The context
     * @param keystoresToSync           The list of keystores left to be synced. If null is passed in, the sync completes right away
     * @param errors                    Errors encountered so far in this sync operation
     * @param completion                Response listener to be notified when all keystores are synced and passes [SyncError] errors
     */
    internal fun synchronizeRecursive(
        context: Context,
        keystoresToSync: Queue<Key.Store>?,
        errors: MutableList<SyncError>,
        completion: (MutableList<SyncError>) -> Unit
    ) {
        // A null queue ends the sync at once with the errors collected so far. It is logged as
        // success even when errors is not empty.
        if (keystoresToSync == null) {
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_ALL_KEYSTORES_SYNCED_SUCCESSFULLY"
            )
            completion(errors)
            return
        }

        // An empty queue is the normal end of the recursion. It is logged as finished with errors
        // even when the list is empty.
        if (keystoresToSync.isEmpty()) {
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_KEYSTORES_SYNC_FINISHED_WITH_ERRORS",
                Exception(errors.toString())
            )
            completion(errors)
            return
        }

        // Takes the head of the queue, which was just checked to be non-empty. The queue is
        // changed in place and shared with the listener.
        val keystore = keystoresToSync.remove()

        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_SYNCING_KEYSTORE_WITH_ID", Exception(keystore.id.toString())
        )

        // The listener calls synchronizeRecursive again with the same queue, so stores are synced
        // one at a time, in queue order.
        val syncHandler = KeyStoreSyncListener(
            errors,
            keystore,
            this,
            context,
            keystoresToSync,
            completion
        )

        // API levels 18 through 21 inclusive use handlerLE. Every other level, lower ones
        // included, uses handler.
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.JELLY_BEAN_MR2..Build.VERSION_CODES.LOLLIPOP -> handlerLE.synchronize(
                context,
                keystore,
                syncHandler
            )
            else -> handler.synchronize(context, keystore, syncHandler)
        }
    }
}
