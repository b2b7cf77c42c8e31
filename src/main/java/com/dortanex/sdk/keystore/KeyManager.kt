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
import android.annotation.SuppressLint
import androidx.annotation.AnyThread
import com.dortanex.sdk.Request
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.internal.HelperLocator
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

private const val DELETE_DEVICE_ERROR_CODE = "403"
private const val DELETE_DEVICE_ERROR_MESSAGE = "Access denied"
private const val MAX_GET_KEY_ATTEMPTS = 10
/**
 * Shared log tag for the package. The other keystore classes log under KeyManager's name.
 */
internal val className = KeyManager::class.java.canonicalName

/** An error with the given message and code (a number or its text). */
private fun ErrorType(message: String?, code: Any): ErrorType = object : ErrorType {
    override val code: String = code.toString()
    override val name: String = this.code
    override fun name(): String = name
    override val message: String? = message
}

/** No error met during keystore registration stops the other keystores. */
private val ErrorType.isFatal: Boolean
    get() = false

/**
 * Handles the state of the key stores and keys and performs synchronization and state upload with the backend.
 */
@AnyThread
class KeyManager {

    /**
     * Interface to be implemented in client libraries, in order to receive the status of the synchronization process.
     */
    interface KeySyncListener {
        /**
         * A successful synchronization.
         * @param keys all the updated keys, state [Key.State.ACTIVE]
         */
        fun onSyncFinished(keys: Array<Key.Data>)

        /**
         * A synchronization which failed and won't perform any retries.
         * @param errors list containing errors
         */
        fun onSyncFailed(errors: List<SyncError>)

        /**
         * A synchronization which failed and wants to do a retry. This method shall be
         * called multiple times until [onSyncFinished] or [onSyncFailed] is called.
         * @param keys partially generated and updated keys
         * @param errors list containing errors
         */
        fun onSyncIncomplete(keys: Array<Key.Data>, errors: List<SyncError>)
    }

    /**
     * The context is held by the process-wide singleton. registerAndUploadKeystores and
     * getUnlockHandler use it with !!, so it must be set first.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    private fun getDeviceAsync(completion: (Device.Data?) -> Unit) {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_CALL_FETCH_DEVICE"
        )
        Device.device
            .fromNetworkFallbackToLocalStore()
            .withErrorListener { error ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "ERROR_CALL_FETCH_DEVICE",
                    error,
                    true
                )
                // A device failure reaches the completion only as null, without the error.
                completion(null)
                false
            }
            .withSuccessListener { device ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_DID_FETCH_DEVICE"
                )
                completion(device)
                false
            }
    }

    private fun getKeyHandler(
        context: Context,
        keystore: Key.Store,
        completion: (KeyHandler?, ErrorType?) -> Unit
    ) {
        KeyHandlerFactory.createKeyHandler(context, keystore, completion)
    }

    internal fun getKeysAsync(
        accountId: String,
        deviceId: String,
        completion: (Array<Key.Data>, Throwable?) -> Unit
    ) {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_CALL_FETCH_KEYS"
        )
        Key.getKeysForAccountAndDevice(accountId, deviceId)
            .withErrorListener { error ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_CALL_FETCH_KEYS",
                    error,
                    true
                )
                completion(emptyArray(), error)
                false
            }
            .withSuccessListener { keysForAccount ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_DID_FETCH_KEYS Size: " + keysForAccount?.size
                )
                // An empty or null key list is logged as an error but is still passed as a
                // success, with no throwable.
                if (keysForAccount.isNullOrEmpty()) {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.ERROR,
                        "ERROR_NO_KEYS_AVAILABLE",
                        null,
                        true
                    )
                }
                completion(keysForAccount ?: emptyArray(), null)
                false
            }
    }

    /**
     * The storage is wiped before writing, so afterwards it holds only the ACTIVE keys of this
     * call. An empty call clears it. For example, a key with id 42 is saved under "/v3/keys/42".
     */
    internal fun storeKeysInLocalStorage(keysForAccount: Array<Key.Data>) {
        val storage = HelperLocator.keyStorage()
        storage.reset()
        for (key in keysForAccount) {
            // Only store active keys.
            if (key.state == Key.State.ACTIVE) {
                val zuid = String.format("/v3/keys/%s", key.id)
                storage.saveSecure(zuid, key)
            }
        }
    }

    /**
     * Maps failures to sync codes. A DortanexException with code "403" and the exact message "Access
     * denied" gives 513. Any other DortanexException gives 501, an IOException gives 503, and
     * anything else gives 501.
     */
    internal fun getErrorCodeFromThrowable(exception: Throwable): Int {
        return when (exception) {
            is DortanexException -> {
                when (exception.getErrorCode() == DELETE_DEVICE_ERROR_CODE &&
                        exception.getDisplayMessage() == "Access denied") {
                    true -> KeyResultCode.ERROR_CODE_INVALID_DEVICE
                    else -> KeyResultCode.ERROR_CODE_UNKNOWN_ERROR
                }
            }
            is IOException -> KeyResultCode.ERROR_CODE_CONNECTION_ERROR
            else -> KeyResultCode.ERROR_CODE_UNKNOWN_ERROR
        }
    }

    /**
     * CARD_ACTIVE counts as an error state here. States outside both sets, such as ACTIVE, are
     * neither errors nor pending.
     */
    private val invalidStates = setOf(Key.State.ERROR_REMOTE, Key.State.ERROR_NO_DEVICE,
        Key.State.PENDING_EXTERNAL_DELETE_REQUEST, Key.State.PENDING_EXTERNAL_DELETE,
        Key.State.REVOKED, Key.State.FORRECLAIM, Key.State.CARD_ACTIVE)

    private val pendingStates = setOf(Key.State.PENDING_CLAIM, Key.State.CREATED,
        Key.State.PENDING_EXTERNAL_CREATE_REQUEST, Key.State.PENDING_EXTERNAL_CREATE)

    /**
     * Checks if all keys have erros
     * @param localKeys list of keys
     * @return true if all keys have a problematic state
     */
    internal fun doAllKeysHaveErrors(localKeys: Array<Key.Data>) : Boolean {
        // all() returns true for an empty array, and it stops at the first key without an error,
        // so at most one such key is logged.
        return localKeys.all {
            val hasError = invalidStates.contains(it.state)
            if (!hasError) {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "doAllKeysHaveErrors: key has no errors: ${getKeyStateString(it)}")
            }
            hasError
        }
    }

    /**
     * Checks if all keys are in Active state.
     * @param localKeys list of keys
     * @return true if every key is in Active state
     */
    internal fun areAllKeysActive(localKeys: Array<Key.Data>) : Boolean {
        // An empty array counts as all active. Only the first non-active key is logged.
        return localKeys.all {
            val isActive = it.state == Key.State.ACTIVE
            if (!isActive) {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "areAllKeysActive: key not active: ${getKeyStateString(it)}")
            }
            isActive
        }
    }

    /**
     * Checks if the keys have at least one Key in Active state.
     * @param localKeys list of keys
     * @return true if there is at least one key in Active state
     */
    internal fun haveActiveKeys(localKeys: Array<Key.Data>) : Boolean {
        // An empty array gives false. any() stops at the first ACTIVE key, so at most one key is
        // logged.
        return localKeys.any {
            val isActive = it.state == Key.State.ACTIVE
            if (isActive) {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "haveActiveKeys: key is active ${getKeyStateString(it)}")
            }
            isActive
        }
    }

    /**
     * Checks if the keys have at least one Key is processing.
     * @param localKeys list of keys
     * @return true if there is at least one key processing
     */
    internal fun havePendingKeys(localKeys: Array<Key.Data>) : Boolean {
        return localKeys.any {
            val isPending = pendingStates.contains(it.state)
            if (isPending) {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "havePendingKeys: pending key: ${getKeyStateString(it)}")
            }
            isPending
        }
    }

    /**
     * Counts the keys pending to be processed.
     * @param localKeys list of keys
     * @return the number of keys pending to be processed
     */
    internal fun countPendingKeys(localKeys: Array<Key.Data>) : Int {
        // For example, the states PENDING_CLAIM, ACTIVE and CREATED give 2.
        val pendingKeys = localKeys.filter { it.state in pendingStates}
        return pendingKeys.size
    }

    /**
     * Utility function that provides application Sleep
     */
    internal fun sleep(milliSeconds: Long) {
        // An interrupt ends the sleep early and is only printed. The caller returns normally and
        // cannot tell that the wait was cut short.
        try {
            Thread.sleep(milliSeconds)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Every key's state is logged. Only keys whose SyncError reports isError are returned.
     */
    internal fun getSyncErrors(localKeys: Array<Key.Data>) : MutableList<SyncError> {
        val errors = mutableListOf<SyncError>()
        localKeys.forEach {
            logKeyState(it)
            val syncError =  SyncError(it)
            if (syncError.isError) {
                errors.add(syncError)
            }
        }
        return errors
    }

    private fun logKeyState(key: Key.Data) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, getKeyStateString(key))
    }

    private fun getKeyStateString(key: Key.Data) : String {
        return "Key ${key.id} , type: ${key.type}, state: ${key.state}"
    }

    /**
     * Register the keys and if necessary upload the new ones, then updates the keystore state to OPERATIONAL
     * (registration done and keys uplodated).
     */
    private fun registerAndUploadKeystores(
        isFirstDevice: Boolean?,
        pendingKeyStores: MutableList<Key.Store>,
        completion: (MutableList<Key.Store>, ErrorType?) -> Unit
    ) {
        // Registration of keystores.
        // Cancel the operation if any of the keystore fails because it means keystore should be in error state.
        // While the other keystores should not be uploaded, to make sure server knows App has up to date keytore.
        var pendingUpdate = pendingKeyStores.size
        // An empty list completes right away with an empty list. Without this return the loop
        // would never run and completion would never be called.
        if (pendingUpdate <= 0) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "No keystores with Pending state, skipping registration")
            completion(mutableListOf(), null)
            return
        }
        // Gather non fatal errors with fallback keystores. In that case keystore is continued to be uploaded.
        val keystoresWithErrors = mutableListOf<ErrorType>()
        // Successfully stored keystores.
        val pendingSetupKeyStoresHandled = mutableListOf<Key.Store>()
        for (pendingKeyStore in pendingKeyStores) {
            // Each keystore's callback decrements pendingUpdate. Completion is called only from
            // the callback that brings it to zero, and only if that callback had no fatal error.
            // Its error argument is always null.
            ensureKeyHandlerRegistered(context!!, isFirstDevice, pendingKeyStore) { error ->
                uploadRegisteredKeystore(pendingKeyStore, error) { keystoreHandled, errorType ->
                    if (errorType != null) {
                        keystoresWithErrors.add(errorType)
                    }
                    // A keystore whose error is not fatal still counts as handled and is returned.
                    // A keystore with a fatal error is left out of the result.
                    if (errorType?.isFatal != true) {
                        keystoreHandled?.let { pendingSetupKeyStoresHandled.add(it) }
                    }
                    // Decrease.
                    pendingUpdate--
                    when {
                        (errorType?.isFatal == true) -> {
                        }
                        pendingUpdate > 0 -> {
                        }
                        else -> {
                            completion(pendingSetupKeyStoresHandled, null)
                        }
                    }
                }
            }
        }
    }

    private fun uploadRegisteredKeystore(
        keyStore: Key.Store,
        error: ErrorType?,
        completion: (Key.Store?, ErrorType?) -> Unit
    ) {
        // A registration error does not stop the upload. The keystore is still sent, with state
        // FAILED instead of OPERATIONAL.
        val state = if (error != null) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "Registration failed, code: ${error.code} message: ${error.message}")
            Key.StoreState.FAILED
        } else Key.StoreState.OPERATIONAL
        // If the upload fails, the completion gets the original keystore and code 501, and any
        // registration error is dropped. If it succeeds, the completion gets the server's keystore
        // plus the registration error, if there was one.
        Request.enqueue(
            UploadRegisteredKeystore(
                keyStore,
                state
            )
        )
        .withErrorListener { err ->
            completion(keyStore, ErrorType(err?.message ?: "Failed", KeyResultCode.ERROR_CODE_UNKNOWN_ERROR))
            false
        }
        .withSuccessListener { updatedKeyStore ->
            completion(updatedKeyStore, error)
            false
        }
    }

    @Throws(DortanexException::class)
    private fun ensureKeyHandlerRegistered(
        context: Context,
        isFirstDevice: Boolean?,
        pendingKeyStore: Key.Store,
        completion: (error: ErrorType?) -> Unit
    ) {
        getKeyHandler(context, pendingKeyStore) { handler, error ->
            if (error != null || handler == null) {
                // A factory error keeps its message and code. A missing handler without an error
                // gets "ERROR_NO_KEY_HANDLER" and code 501.
                val errorMessage: String? = when {
                    error != null -> error.message
                    handler == null -> "ERROR_NO_KEY_HANDLER"
                    else -> "ERROR_CREATING_KEY_HANDLER"
                }
                val errorCode = error?.code ?: KeyResultCode.ERROR_CODE_UNKNOWN_ERROR
                val errorType = ErrorType(errorMessage, errorCode)
                completion(errorType)
            } else {
                // Check with isFirstDevice parameter if present.
                if (isFirstDevice != true) {
                    // Check if keys are registered.
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_CHECK_REGISTER_KEYS"
                    )
                    // A handler that reports itself registered completes without error; otherwise
                    // it is registered.
                    run isRegistered@{
                        run {
                            // Checks if keys are registered.
                            // In that case, no need to register, should proceed to check that keys exists.
                            val foundRegister = handler.isRegistered()
                            if (foundRegister) {
                                DortanexLog.serverLog(
                                    className,
                                    DortanexLog.LogLevel.INFO,
                                    "INFO_FOUND_REGISTERED_KEYS"
                                )
                                completion(null)
                                return@isRegistered
                            }
                        }
                        DortanexLog.serverLog(
                            className,
                            DortanexLog.LogLevel.INFO,
                            "INFO_START_REGISTER_KEYS"
                        )
                        // Continue to register.
                        registerKeystore(context, handler, pendingKeyStore) { error ->
                            completion(error)
                        }
                    }
                } else {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_START_REGISTER_KEYS"
                    )
                    // Register doesn't verify if registered already for first device.
                    registerKeystore(context, handler, pendingKeyStore) { error ->
                        completion(error)
                    }
                }
            }
        }
    }


    // region synch flow
    /**
     * Gets the device and continues the synchronization flow with it.
     */
    internal fun registerAndSyncAllKeysRecursive(
        context: Context,
        retries: Int,
        completion: (Array<Key.Data>, List<SyncError>) -> Unit
    ) {
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "STEP A (2) get device"
        )
        // The completion object carries the retry count, so each retry goes through the device
        // fetch again.
        getDeviceAsync(SyncAllKeysDeviceCallback(this, completion, context, retries))
    }
    // endregion


    fun synchronize(context: Context, keySyncListener: KeySyncListener) {
        // The flag is set before the flow starts, so isSynchronizationOngoing already reports true
        // when this returns. Retries start from 0.
        isWorking.set(true)
        registerAndSyncAllKeysRecursive(context, 0, SynchronizeCallback(keySyncListener, this))
    }

    fun isSynchronizationOngoing(): Boolean {
        return isWorking.get()
    }

    /**
     * A null array gives an empty list. If any keystore is FAILED or INVALID, the list is empty
     * for all of them. Otherwise only PENDING_SETUP keystores are returned.
     */
    private fun getKeystoresToUpdate(keyStores: Array<Key.Store>?) : MutableList<Key.Store> {
        if (keyStores == null) {
            return mutableListOf()
        }
        // Retrieve error states.
        val errorStates = arrayOf(Key.StoreState.FAILED, Key.StoreState.INVALID)
        val errorStatesCount = keyStores.count { errorStates.contains(it.state) }
        if (errorStatesCount > 0) {
            return mutableListOf() // Halt. Block any sync while in error states.
        }
        // Retrieve pending states if existing.
        val pendingSetupKeyStores = keyStores.filter { it.state === Key.StoreState.PENDING_SETUP }
            .toMutableList()

        return pendingSetupKeyStores
    }

    internal fun getLocalKeysAndUpload(
        context: Context,
        pendingKeyStoresHandled: List<Key.Store>,
        completion: (SyncError) -> Unit
    ) {
        val localKeys = mutableListOf<LocalKey>()
        // The handled list is copied into a new queue, so the recursion pops from the copy and
        // leaves the caller's list untouched.
        getAllLocalKeysRecursive(context, localKeys, ConcurrentLinkedQueue(pendingKeyStoresHandled)) { keys ->
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_CALL_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK" +
                        " Key count: " + keys.size
            )
            for (localKey in keys) {
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK_INFO" + " KeyZuid: " + localKey.dortanex_key_zuid
                )
            }
            uploadLocalKeys(keys, completion)
        }
    }

    /**
     * Pops all [Queue] recursively.
     */
    private fun getAllLocalKeysRecursive(
        context: Context,
        localKeys: MutableList<LocalKey>,
        handledKeyStores: Queue<Key.Store>,
        completion: ((MutableList<LocalKey>) -> Unit)
    ) {
        // Stop condition.
        if (handledKeyStores.peek() == null) {
            DortanexLog.printLog(
                className,
                DortanexLog.LogLevel.INFO,
                "Local keys size: " + localKeys.size
            )
            completion(localKeys)
        } else {
            // Continue
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_SETUP_KEYSTORE")
            // Recursion.
            handledKeyStores.remove().let { store ->
                KeyHandlerFactory.createKeyHandler(context, store) { handler, error ->
                    when {
                        // A keystore whose handler cannot be created adds no keys but does not
                        // stop the walk. If both an error and a handler arrive, the error wins.
                        error != null -> DortanexLog.printLog(
                            className,
                            DortanexLog.LogLevel.INFO,
                            "ERROR_SETUP_KEYSTORE" + "Failed to get key handler: " + error.message
                        )
                        handler != null -> localKeys.addAll(handler.getKeys().filterNotNull())
                    }
                    // The next keystore is popped only inside the factory callback, so keystores
                    // are processed one at a time, in queue order.
                    getAllLocalKeysRecursive(context, localKeys, handledKeyStores, completion)
                }
            }
        }
    }

    private fun uploadLocalKeys(
        localKeys: MutableList<LocalKey>,
        completion: (SyncError) -> Unit
    ) {
        Key.uploadLocalKeys(localKeys)
            .withErrorListener({ error ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_CALL_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK",
                    error,
                    true
                )
                // The SyncError carries 0L instead of a key id, because a failed upload is not
                // tied to one key.
                val errorCode = getErrorCodeFromThrowable(error!!)
                val syncError = SyncError(
                    0L, errorCode,
                    "Failed to upload key: " + error.message
                )

                completion(syncError)

                false
            })
            .withSuccessListener( { localKeysOut ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_DID_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK"
                )
                // A response error is only logged. The completion gets a default SyncError whether
                // or not the response reports an error.
                if (localKeysOut != null) {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "ERROR_DID_UPLOAD_KEYS_FROM_THIRD_PARTY_SDK",
                        null,
                        true
                    )
                }

                completion(SyncError())

                false
            })
    }

    /**
     * Finds the keystore with the given id among the device keystores.
     * @param keyStoreId id of the keystore to retrieve
     * @return the matching keystore
     * @throws DortanexException if no keystore has the given id
     */
    @Throws(DortanexException::class)
    private fun getKeyStoreFromId(thirdPartyKeyStores: Array<Key.Store>, keyStoreId: Long): Key.Store {
        // When no id matches, the log lists the available ids separated by spaces, for example "42
        // 57", and then this throws.
        val store = thirdPartyKeyStores.firstOrNull { it.id == keyStoreId }
        if (store == null) {
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.ERROR,
                "ERROR_KEYSTORE_NOT_FOUND_WITH_ID: " + keyStoreId + ". Available keystores: " + thirdPartyKeyStores.joinToString(" ", transform = {
                    keyStore -> keyStore.id.toString()
                }),
                null,
                true
            )
            throw DortanexException(
                "KEY_STORE_NOT_FOUND",
                "Trying to unlock with unknown key : "
            )
        }
        return store
    }

    @Throws(DortanexException::class)
    internal fun synchronizeRecursive(
        context: Context,
        pendingKeyStoresHandled: Queue<Key.Store>,
        syncErrors: MutableList<SyncError>,
        completion: (List<SyncError>) -> Unit
    ) {
        // The recursion ends here, with every error gathered for the popped keystores. Each
        // further step is started by the listener passed to synchronizeKeyStore.
        if (pendingKeyStoresHandled.peek() == null) {
            // Stop and proceed with keys upload.
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_FINISHED_SYNCHRONIZE_KEYSTORES"
            )
            completion.invoke(syncErrors)
        } else {
            pendingKeyStoresHandled.remove().let { store ->
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "Syncing keystore : "+store.id)
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_START_SYNCHRONIZE_KEYSTORES"
                )
                // This is the same list object, not a copy. Errors added later by the listener go
                // into the caller's syncErrors.
                val synchErorrs = syncErrors
                synchronizeKeyStore(context, store, KeyStoreSyncListener(
                    synchErorrs,
                    store,
                    this,
                    context,
                    pendingKeyStoresHandled,
                    completion
                ))
            }
        }
    }

    @Throws(DortanexException::class)
    private fun synchronizeKeyStore(
        context: Context,
        keyStore: Key.Store,
        listener: KeyHandler.OnSynchronizeListener
    ) {
        getKeyHandler(context, keyStore) { handler, error ->
            if (handler != null) {
                handler.synchronize(context, listener)
            } else {
                // Without a handler the listener still gets one outcome, the factory's error,
                // which may be null.
                listener.onFailure(KeyResultCode.ERROR_CODE_KEY_STORE_ERROR, error?.message.orEmpty())
            }
        }
    }

    data class RegisterKeystoresResult(
        val keystore: Key.Store?,
        val error: ErrorType?
    )

    internal fun registerKeystores(
        context: Context,
        pendingSetupKeyStoresHandled: List<Key.Store>,
        completion: (List<SyncError>) -> Unit
    ) {
        registerKeystoresRecursive(
            context,
            ConcurrentLinkedQueue(pendingSetupKeyStoresHandled),
            ArrayList(),
            completion
        )
    }

    internal fun performUpdateKeyStoreState(
        keyStore: Key.Store,
        state: Key.StoreState,
        completion: (Boolean?) -> Unit
    ) {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_CALL_UPDATE_KEYSTORE_STATE" + " keystore: " + keyStore.keyType.name + " state: " + state.name
        )
        Key.updateKeyStoreState(keyStore.id, keyStore.keyType, state)
            .withErrorListener { error ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_CALL_UPDATE_KEYSTORE_STATE",
                    error,
                    true
                )
                completion(null)
                false
            }
            .withSuccessListener { response ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_DID_UPDATE_KEYSTORE_STATE"
                )
                // A null response counts as success. The completion therefore gets null if the
                // call failed, false if the server reported an error, and true otherwise.
                val containsError = response != null
                if (containsError) {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.ERROR,
                        "ERROR_DID_UPDATE_KEYSTORE_STATE",
                        null,
                        true
                    )
                }
                completion(!containsError)
                false
            }
    }

    internal fun registerKeystore(
        context: Context,
        keyHandler: KeyHandler,
        keyStore: Key.Store,
        completion: (error: ErrorType?) -> Unit
    ) {
        keyHandler.register(context, keyStore, RegisterKeystoreListener(completion))
    }

    /**
     * Pops all [Queue] recursively.
     */
    internal fun registerKeystoresRecursive(
        context: Context,
        keystoresToRegister: Queue<Key.Store>,
        errors: MutableList<SyncError>,
        completion: (List<SyncError>) -> Unit
    ) {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_START_REGISTER_KEYSTORES"
        )
        // Stop condition.
        if (keystoresToRegister.peek() == null) {
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_FINISHED_REGISTER_KEYSTORES"
            )

            completion(errors)
        } else {
            // Recursion.
            keystoresToRegister.remove().let { store ->
                ensureKeyHandlerRegistered(context, null, store, RegisterKeystoresRecursiveCallback(errors, store, this, context, keystoresToRegister, completion))
            }
        }
    }

    /**
     * Gets the unlock handler from a key
     * @param key the key for which this handler is needed
     * @param completion callback called with a success ([UnlockHandler] or an error ([ErrorType])
     */
    @Throws(DortanexException::class)
    fun getUnlockHandler(key: Key.Data, device:Device.Data, completion: (handler: UnlockHandler?, error: ErrorType?) -> Unit) {

        // Check if we need to create a key handler or a simple unlock handler.
        if (key.isKeyStoreDependant()) {
            // Keys tied to a keystore need one of the device's keystores. An unknown keyStoreId
            // throws DortanexException before any handler is created.
            val keystore = getKeyStoreFromId(device.thirdPartyKeyStores, key.keyStoreId)
            // The context must have been set through setContext, otherwise this throws.
            getKeyHandler(context!!, keystore) { handler, error ->
                completion(handler as? UnlockHandler, error)
            }
        } else {
            KeyHandlerFactory.createUnlockHandler(context!!, key) { handler, error ->
                completion(handler, error)
            }
        }
    }

    fun registerDevice(
        isFirstDevice: Boolean?,
        completion: (List<Key.Store>, ErrorType?) -> Unit
    ): Request<Array<Key.Store>> {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_CALL_DEVICE_REGISTRATION"
        )
        return Device.registerDevice()
            .withErrorListener { error ->
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_CALL_DEVICE_REGISTRATION",
                    error,
                    true
                )
                completion(emptyList(), Utils.getErrorTypeFromThrowable(error))
                false
            }
            .withSuccessListener { keyStores ->
                if (keyStores != null && keyStores.isNotEmpty()) {
                    // If any keystore is in an error state, this list is empty, so
                    // registerAndUploadKeystores completes at once with an empty list.
                    val keystoresToUpdate = getKeystoresToUpdate(keyStores)
                    DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "Keystores with PendingSetup state: " + keystoresToUpdate.size)
                    registerAndUploadKeystores(isFirstDevice, keystoresToUpdate) { keystores, error ->
                        completion(keystores, error)
                    }
                } else {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_DID_DEVICE_REGISTRATION"
                    )
                    completion(emptyList(), null)
                }
                false
            }
    }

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
        Request.enqueue { NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_THIRD_PARTY_KEYSTORE)
            .put(url, localKeysFromThirdPartyBackend, Void::class.java) }
            .withSuccessListener(LocalKeysUploadCallback(completion))
            .withErrorListener { th: Throwable ->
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
                        getErrorCodeFromThrowable(th),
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
        // The upload runs first; the result reports the store the backend returns.
        Request.enqueue(UploadRegisteredKeystore(keystore, state))
            .withSuccessListener(
                UploadKeystoreResultHandler(
                    completionListener,
                    ErrorType("Update success", KeyResultCode.STATUS_CODE_CONTINUE)
                )
            )
            .withErrorListener(
                UploadKeystoreErrorHandler(
                    completionListener,
                    keystore
                )
            )
    }

    companion object {

        /** Set while a synchronization is in progress. */
        @JvmField
        internal val isWorking = AtomicBoolean(false)

        /** for static access  */
        private val instance: KeyManager = KeyManager()

        /**
         * Static getter for KeyManager singleton
         */
        @JvmStatic
        fun getInstance(): KeyManager {
            return instance
        }
    }
}
