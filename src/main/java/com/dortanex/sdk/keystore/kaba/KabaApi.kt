/*
 * Bridges the app's key store contract to the LEGIC mobile SDK, so that a phone can act as a BLE
 * credential for locks. One instance owns a lazily created SDK manager and registers itself for
 * the SDK's event callbacks. It turns those callbacks into calls on the register, synchronize,
 * unregister and unlock listeners. Each backend operation is started by a public method and
 * finished by a matching backend event, with one queued listener per operation acting as a busy
 * marker. An unlock activates the wallet file that matches the key, answers the reader's file read
 * with an encrypted message, and parses the reply into a granted or rejected result on the main
 * thread.
 */
package com.dortanex.sdk.keystore.kaba

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.legic.mobile.sdk.api.LegicMobileSdkManager
import com.legic.mobile.sdk.api.LegicMobileSdkManagerFactory
import com.legic.mobile.sdk.api.exception.SdkException
import com.legic.mobile.sdk.api.listener.BackendEventListener
import com.legic.mobile.sdk.api.listener.LcMessageEventListener
import com.legic.mobile.sdk.api.listener.NeonFileEventListener
import com.legic.mobile.sdk.api.listener.ReaderEventListener
import com.legic.mobile.sdk.api.listener.SdkEventListener
import com.legic.mobile.sdk.api.types.AddressingMode
import com.legic.mobile.sdk.api.types.LcConfirmationMethod
import com.legic.mobile.sdk.api.types.LcMessageMode
import com.legic.mobile.sdk.api.types.NeonFile
import com.legic.mobile.sdk.api.types.NeonFileDefaultMode
import com.legic.mobile.sdk.api.types.NeonFileMetaValueType
import com.legic.mobile.sdk.api.types.NeonFileState
import com.legic.mobile.sdk.api.types.NeonSubFile
import com.legic.mobile.sdk.api.types.ReaderFoundReport
import com.legic.mobile.sdk.api.types.RfInterface
import com.legic.mobile.sdk.api.types.RfInterfaceState
import com.legic.mobile.sdk.api.types.SdkError
import com.legic.mobile.sdk.api.types.SdkStatus
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.domain.Key.UnlockLogEvent.Metric
import com.dortanex.sdk.internal.ResultState
import com.dortanex.sdk.internal.DortanexLog.LogLevel
import com.dortanex.sdk.internal.DortanexLog.printLog
import com.dortanex.sdk.internal.DortanexLog.serverLog
import com.dortanex.sdk.keystore.AbstractUnlockHandler
import com.dortanex.sdk.keystore.EventLogger
import com.dortanex.sdk.keystore.KeyHandler
import com.dortanex.sdk.keystore.KeyHandler.OnRegisterListener
import com.dortanex.sdk.keystore.KeyHandler.OnSynchronizeListener
import com.dortanex.sdk.keystore.KeyHandler.OnUnregisterListener
import com.dortanex.sdk.keystore.KeyResultCode
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockResult
import com.dortanex.sdk.keystore.UnlockState
import com.dortanex.zdk.ZDKErrorType
import java.net.URI
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Tag passed as the first argument of every printLog and serverLog call in this file.
 */
private val className = KabaApi::class.java.canonicalName

private const val KEY_ZUID = "UID"

private const val CHECKIN_DATE = "CheckinDate"

private const val CHECKOUT_DATE = "CheckoutDate"

private const val SHOULD_USE_PROJECT_ADDRESSING_MODE = true

/**
 * The same object is handed to the manager as the listener for every event category, so all SDK
 * callbacks for this key store land on this one instance and share its fields.
 */
class KabaApi(
    private val context: Context,
    val configuration: KabaConfiguration
) : AbstractUnlockHandler(), SdkEventListener, BackendEventListener,
    NeonFileEventListener, ReaderEventListener, LcMessageEventListener, KeyHandler {

    /**
     * Key of the most recent unlock. It is set only by the private unlock, and both logging paths
     * read its id to attribute the logged unlock event to a key.
     */
    private var key: Key.Data? = null
    /**
     * Stays null until getLegicMobileSdkManager has registered listeners and started the SDK
     * without throwing. getKeys and stopUnlock treat null as "nothing to do" rather than creating
     * it.
     */
    private var legicMobileSdkManager: LegicMobileSdkManager? = null
    /**
     * Listener of the most recent unlock. The asynchronous reader callbacks report through it
     * because they receive no listener of their own, so a later unlock replaces the target of any
     * still-pending reply.
     */
    private var unlockListener: com.dortanex.zdk.Key.OnUnlockListener? = null
    private var unlockResult: UnlockResult? = null
    /**
     * Each of these three queues holds at most the one pending listener of its operation. The
     * start method refuses with ERROR_CODE_BUSY while its queue is non-empty, and the matching
     * backend event polls the head to complete it.
     */
    private val synchronizeListeners =
        ConcurrentLinkedQueue<OnSynchronizeListener>()
    private val registrationListeners =
        ConcurrentLinkedQueue<OnRegisterListener>()
    private val unregistrationListeners =
        ConcurrentLinkedQueue<OnUnregisterListener>()
    /**
     * Moves to STARTED when a matching file is activated and to LOCK_FOUND on a reader connect. It
     * returns to NOT_STARTED only through stopUnlock.
     */
    private var unlockState: UnlockState = UnlockState.NOT_STARTED

    /**
     * Sets every wallet file inactive, whatever its state. An SdkException stops the loop at the
     * failing file, leaving any later files as they were, and is only logged, so callers never see
     * it.
     */
    private fun deactivateAllCards(manager: LegicMobileSdkManager) {
        printLog(className, LogLevel.INFO, "ZDK.Unlock.Kaba, Deactivate all cards")
        try {
            val allNeonFiles = manager.allNeonFiles
            for (neonFile in allNeonFiles) {
                manager.setNeonFileActive(neonFile, false)
            }
        } catch (e: SdkException) {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_DEACTIVATE_ALL_CARDS",
                e,
                true
            )
            e.printStackTrace()
        }
    }

    /**
     * Treats the reader's message as the lock's answer. BleDataHandler parses it, and battery and
     * error fields are copied into a Metric. The result is handed over through a post to the main
     * looper, so the listener callbacks run on the main thread, not the SDK's callback thread.
     */
    private fun evaluateUnlock(message: ByteArray) {
        val bleDataHandler = BleDataHandler(message)
        val metric = Metric()
        metric.batteryStatus = bleDataHandler.batteryStatus
        metric.batteryVoltage = bleDataHandler.batteryVoltage
        metric.errorCode = bleDataHandler.errorCode
        Handler(Looper.getMainLooper()).post {
            successfullyCommunicatedWithLock(
                metric,
                bleDataHandler,
                unlockListener!!
            )
        }
    }

    /**
     * The listener receives the error type derived from the translated code, which is always
     * ERROR_CODE_UNLOCK_FAILED. The event log still gets the raw native code and message.
     */
    private fun failedUnlock(
        message: String,
        errorCode: Int,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        val unlockResult = UnlockResult()
        unlockResult.timestamp = System.currentTimeMillis()
        unlockResult.errorCode = translateNativeErrorCodeToDortanexErrorCode(errorCode)
        unlockResult.errorMessage = message
        unlockResult.unlockState = UnlockState.FAILED
        listener.onUnlockFailed(EventLogger.getErrorTypeFromErrorCode(unlockResult.errorCode))
        logFailedUnlockAttempt(message, errorCode)
    }

    /**
     * Logs nothing when no unlock has set a key yet or when that key has no id.
     */
    private fun logFailedUnlockAttempt(message: String, errorCode: Int) {
        key?.let { data ->
            data.id?.let { keyId ->
                EventLogger.logUnlockAttempt(
                    KabaKeyUtil.extractUnlockDataEvent(
                        message,
                        errorCode,
                        keyId
                    )
                )
            }
        }
    }

    /**
     * Prefers the reason's error code, then the numeric value of the error enum, and otherwise
     * returns 0. For example, an exception with a status that has an error but no reason yields
     * that error's value.
     */
    private fun getErrorCodeFromException(e: SdkException): Int {
        return if (e.status != null && e.status.reason != null) {
            e.status.reason.errorCode
        } else if (e.status != null && e.status.error != null) {
            e.status.error.value
        } else {
            0
        }
    }

    /**
     * Synchronized so that concurrent first calls create and start the manager once. Listeners are
     * registered before the start. The field is assigned only after ensureInstanceIsInitialized
     * returns, so if start throws, the field stays null and the next call repeats the whole setup.
     */
    @Synchronized
    @Throws(SdkException::class)
    private fun getLegicMobileSdkManager(context: Context): LegicMobileSdkManager {
        if (legicMobileSdkManager == null) {
            val manager = LegicMobileSdkManagerFactory.getInstance(context)!!
            registerListeners(manager)
            ensureInstanceIsInitialized(manager)
            legicMobileSdkManager = manager
        }
        return legicMobileSdkManager!!
    }

    /**
     * Subscribes this object to neon file, reader, SDK, backend and LC message events;
     * unregisterListeners removes the same five.
     */
    private fun registerListeners(manager: LegicMobileSdkManager) {
        manager.registerForNeonFileEvents(this)
        manager.registerForReaderEvents(this)
        manager.registerForSdkEvents(this)
        manager.registerForBackendEvents(this)
        manager.registerForLcMessageEvents(this)
    }

    /**
     * Runs on the main thread via evaluateUnlock. The lock's access flag alone chooses the branch:
     * granted gives SUCCEEDED and onUnlock, and otherwise the result is REJECTED with
     * ERROR_CODE_REJECTED and onUnlockFailed. The battery metric is attached in both cases.
     */
    private fun successfullyCommunicatedWithLock(
        metric: Metric,
        bleDataHandler: BleDataHandler,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        printLog(className, LogLevel.INFO, "ZDK.Unlock.Kaba, Communicated with lock")
        var resultEnum = ResultState.SUCCESS
        var resultString = "Access granted"
        val unlockResult = UnlockResult()
        unlockResult.metric = metric
        if (bleDataHandler.isAccessGranted) {
            unlockResult.unlockState =
                UnlockState.SUCCEEDED
            unlockResult.timestamp = System.currentTimeMillis()
            unlockResult.errorMessage =
                "Access granted, battery status: " + metric.batteryStatus + ", battery voltage: " + metric.batteryVoltage
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_DORMAKABA_UNLOCKED Lock: " + bleDataHandler.lockName
            )
            listener.onUnlock()
        } else {
            resultEnum = ResultState.REJECTED
            resultString = "Access rejected"
            unlockResult.unlockState =
                UnlockState.REJECTED
            unlockResult.timestamp = System.currentTimeMillis()
            unlockResult.errorCode = KeyResultCode.ERROR_CODE_REJECTED
            unlockResult.errorMessage =
                "The unlock was actively rejected by the dorma kaba lock"
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_UNLOCK_FAILED Lock: " + bleDataHandler.lockName,
                null,
                true
            )
            listener.onUnlockFailed(EventLogger.getErrorTypeFromErrorCode(unlockResult.errorCode))
        }
        // The event is logged for both outcomes, with the ResultState name (SUCCESS or REJECTED)
        // and the matching text, once the listener has already been told.
        key?.let { data ->
            data.id?.let { keyLocalId ->
                EventLogger.logUnlockAttempt(
                    KabaKeyUtil.extractUnlockDataEvent(
                        bleDataHandler,
                        resultEnum.name,
                        resultString,
                        keyLocalId
                    )
                )
            }
        }
    }

    /**
     * All three paths return 505, so every native code maps to the same Dortanex code.
     */
    private fun translateNativeErrorCodeToDortanexErrorCode(nativeErrorCode: Int): Int {
        if (SdkError.SET_NEON_FILE_ACTIVE_FAILED.value == nativeErrorCode) {
            return KeyResultCode.ERROR_CODE_UNLOCK_FAILED
        }
        if (SdkError.GENERAL_ERROR.value == nativeErrorCode) {
            return KeyResultCode.ERROR_CODE_UNLOCK_FAILED
        }

        return KeyResultCode.ERROR_CODE_UNLOCK_FAILED
    }

    /**
     * Finds the deployed wallet files whose hex file id equals the key's third-party identifier
     * and, for each match, enables project addressing mode and makes the file the project default
     * and active. With no match it changes no state and calls no listener. The unlock then waits
     * for the reader's callbacks.
     */
    private fun unlock(
        key: Key.Data,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        unlockListener = listener
        unlockResult = UnlockResult()
        this.key = key

        try {
            // Relies on the public unlock having created the manager through
            // getLegicMobileSdkManager before calling this method.
            val allWalletApplications = legicMobileSdkManager!!
                .getAllNeonFilesWithState(NeonFileState.DEPLOYED)
            printLog(
                className,
                LogLevel.INFO,
                "INFO_DORMAKABA_GET_ALL_WALLET_APPLICATIONS Card count: " + allWalletApplications.size
            )
            if (allWalletApplications.isNotEmpty()) {
                for (neonFile in allWalletApplications) {
                    // The comparison is exact, so the identifier must be uppercase hex, as
                    // dataToByteString produces. For example, file id bytes 0x0A, 0xFF only match
                    // "0AFF".
                    if (dataToByteString(neonFile.fileId) == key.thirdPartyIdentifier) {
                        if (!legicMobileSdkManager!!.isLcProjectAddressingModeActive) {
                            legicMobileSdkManager!!.setLcProjectAddressingModeActive(true)
                        }
                        legicMobileSdkManager!!.setNeonFileDefaultActive(
                            neonFile,
                            NeonFileDefaultMode.LC_PROJECT_DEFAULT,
                            true
                        )
                        legicMobileSdkManager!!.setNeonFileActive(neonFile, true)
                        serverLog(
                            className,
                            LogLevel.INFO,
                            "INFO_START_DORMAKABA_UNLOCK fileId: " + dataToByteString(
                                neonFile.fileId
                            )
                        )
                        unlockState = UnlockState.STARTED
                    }
                }
            }
        } catch (e: SdkException) {
            serverLog(className, LogLevel.ERROR, "ERROR_DORMAKABA_UNLOCK_FAILED", e, true)
            // Any SdkException while activating ends the attempt here; the message and code come
            // from the exception's status, as the helpers below pick them.
            failedUnlock(getErrorMessageFromException(e), getErrorCodeFromException(e), listener)
        }
    }

    /**
     * Mirror of registerListeners for the given instance.
     */
    private fun unregisterListeners(manager: LegicMobileSdkManager, listener: KabaApi) {
        manager.unregisterForNeonFileEvents(listener)
        manager.unregisterForReaderEvents(listener)
        manager.unregisterForSdkEvents(listener)
        manager.unregisterForBackendEvents(listener)
        manager.unregisterForLcMessageEvents(listener)
    }

    /**
     * This callback and the add and remove neon file done callbacks below only log; they do not
     * touch the queues or the key list.
     */
    override fun backendNeonFileChangedEvent(neonFile: NeonFile) {
        printLog(
            className,
            LogLevel.INFO,
            "Legic file i.e a key has changed. We should resync Dortanex backend. Key id file id $neonFile"
        )
    }

    /**
     * Final step of registration. Both branches log the finish and poll the pending register
     * listener, so the busy marker clears either way. The failure path reads sdkStatus.reason for
     * its description.
     */
    override fun backendRegistrationFinishedEvent(sdkStatus: SdkStatus) {
        if (sdkStatus.isSuccess) {
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_DID_DORMAKABA_REGISTRATION_WITH_BACKEND"
            )
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_FINISHED_DORMAKABA_REGISTER_KEYSTORES"
            )
            val listener = registrationListeners.poll()
            listener?.onSuccess()
        } else {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_CALL_DORMAKABA_REGISTRATION_WITH_BACKEND " + sdkStatus.reason.errorDescription,
                null,
                true
            )
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_FINISHED_DORMAKABA_REGISTER_KEYSTORES"
            )
            val listener = registrationListeners.poll()
            listener?.onFailure(
                KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                sdkStatus.reason.errorDescription
            )
        }
    }

    /**
     * Middle step of registration, reached after register called initiateRegistrationWithBackend.
     * On success the listener stays queued while registerWithBackend runs with the registration
     * code, and backendRegistrationFinishedEvent completes it. On failure, or with no manager, the
     * listener is polled and fails here.
     */
    override fun backendRegistrationInitializedEvent(sdkStatus: SdkStatus) {
        serverLog(
            className,
            LogLevel.INFO,
            "INFO_DID_DORMAKABA_INITIATE_REGISTRATION_WITH_BACKEND"
        )
        if (sdkStatus.isSuccess && legicMobileSdkManager != null) {
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_CALL_DORMAKABA_REGISTRATION_WITH_BACKEND"
            )
            legicMobileSdkManager?.registerWithBackend(configuration.registrationCode)
        } else {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_CALL_DORMAKABA_INITIATE_REGISTRATION_WITH_BACKEND " + sdkStatus.reason.errorDescription,
                null,
                true
            )
            val listener = registrationListeners.poll()
            listener?.onFailure(
                KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                sdkStatus.reason.errorDescription
            )
        }
    }

    override fun backendRequestAddNeonFileDoneEvent(sdkStatus: SdkStatus) {
        printLog(
            className,
            LogLevel.INFO,
            "Legic file i.e a key has been added. We should resync Dortanex backend. Legic SDK status for this is $sdkStatus"
        )
    }

    override fun backendRequestRemoveNeonFileDoneEvent(sdkStatus: SdkStatus) {
        printLog(
            className,
            LogLevel.INFO,
            "Legic file i.e a key has been removed. We should resync Dortanex backend. Legic SDK status for this is $sdkStatus"
        )
    }

    /**
     * Completes synchronize: the queued listener is polled in both branches, which also lets the
     * next synchronize proceed.
     */
    override fun backendSynchronizeDoneEvent(sdkStatus: SdkStatus) {
        if (sdkStatus.isSuccess) {
            printLog(className, LogLevel.INFO, "Legic synchronization of device is done.... ")
            val listener = synchronizeListeners.poll()
            listener?.onSuccess()
        } else {
            val listener = synchronizeListeners.poll()
            listener?.onFailure(
                KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                sdkStatus.reason.errorDescription
            )
        }
    }

    override fun backendSynchronizeStartEvent() {
        printLog(className, LogLevel.INFO, "Legic synchronization of device is started.... ")
    }

    /**
     * Completes unregister in the same way. On failure the reason's description is passed to
     * onFailure.
     */
    override fun backendUnregisteredEvent(sdkStatus: SdkStatus) {
        if (sdkStatus.isSuccess) {
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_FINISHED_DORMAKABA_UNREGISTER_KEYSTORES"
            )
            val listener = unregistrationListeners.poll()
            listener?.onSuccess()
        } else {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_UNREGISTER_KEYSTORES"
            )
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_FINISHED_DORMAKABA_UNREGISTER_KEYSTORES"
            )
            val listener = unregistrationListeners.poll()
            listener?.onFailure(
                KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                sdkStatus.reason.errorDescription
            )
        }
    }

    /**
     * Starts the factory instance when needed and wraps any SdkException in a DortanexException with
     * KEYSTORE_SETUP_ERROR. This does not register listeners and does not store the manager.
     */
    @Throws(DortanexException::class)
    fun ensureInstanceIsInitialized(context: Context) {
        try {
            ensureInstanceIsInitialized(LegicMobileSdkManagerFactory.getInstance(context)!!)
        } catch (e: SdkException) {
            throw DortanexException(
                ZDKErrorType.KEYSTORE_SETUP_ERROR.code!!,
                "Error creating Legic/Kaba KeyManager",
                e
            )
        }
    }

    /**
     * Runs only if and when the garbage collector finalizes this object, at no set time; it
     * deactivates the wallet files just as stopUnlock does.
     */
    protected fun finalize() {
        legicMobileSdkManager?.let {
            deactivateAllCards(it)
        }
    }

    /**
     * Builds the local key list from all wallet files without creating the manager, so before any
     * setup it returns an empty list. Only files with a "UID" metadata entry become keys. The
     * entry's string value becomes the key id, and the file id in hex becomes the third-party
     * identifier.
     */
    override fun getKeys(): List<LocalKey> {
        if (legicMobileSdkManager == null) {
            return listOf()
        }

        val returnList = ArrayList<LocalKey>()
        try {
            val allWalletApplications = legicMobileSdkManager?.allNeonFiles
            if (allWalletApplications != null) {
                for (neonFile in allWalletApplications) {
                    if (neonFile.metaData.containsKey("UID")) {
                        val localKey = LocalKey()
                        localKey.dortanex_key_zuid = neonFile.getMetaDataStringValue("UID")

                        // add meta data
                        val metaData = LinkedHashMap<String, Any>()
                        // Copies each metadata value according to its declared type. Entries of
                        // any other type are left out of the JSON.
                        for (key in neonFile.metaData.keys) {
                            when (neonFile.getMetaDataType(key)) {
                                NeonFileMetaValueType.stringValue -> metaData[key] =
                                    neonFile.getMetaDataStringValue(key)
                                NeonFileMetaValueType.base64Value -> metaData[key] =
                                    neonFile.getMetaDataBase64BinaryValue(key)
                                NeonFileMetaValueType.longValue -> metaData[key] =
                                    neonFile.getMetaDataLongValue(key)
                                else -> {}
                            }
                        }
                        localKey.dormakaba_ambiance = false
                        localKey.key_type = 1
                        // A LinkedHashMap keeps the metadata's key order in the serialized JSON.
                        localKey.third_party_content = Gson().toJson(metaData)
                        localKey.third_party_key_identifier = dataToByteString(
                            neonFile.fileId
                        )

                        // Check-in and check-out are read as "yyyy-MM-dd HH:mm:ss" and rewritten
                        // in the ISO-like pattern, in which the trailing Z is literal text added
                        // by the pattern.
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

                        // Both dates must parse before either is set. So if only the check-out
                        // date fails, dtstart stays unset as well, and the key is still added
                        // without validity dates.
                        try {
                            val inputCheckInDate =
                                inputFormat.parse(neonFile.getMetaDataStringValue("CheckinDate"))
                            val inputCheckOutDate =
                                inputFormat.parse(neonFile.getMetaDataStringValue("CheckoutDate"))

                            val outputCheckinDate = inputCheckInDate?.let { outputFormat.format(it) }
                            val outputCheckoutDate =
                                inputCheckOutDate?.let { outputFormat.format(it) }
                            localKey.dtstart = outputCheckinDate
                            localKey.dtend = outputCheckoutDate
                        } catch (e: ParseException) {
                            val message =
                                "Failed to parse valid to and valid from from Legic key data. Reason: " + e.message
                            serverLog(className, LogLevel.ERROR, message, e, true)
                        }

                        serverLog(
                            className, LogLevel.INFO, "INFO_DORMAKABA_GET_KEYS_FROM_THIRD_PARTY_SDK_INFO"
                                    +
                                    " State: " + neonFile.fileState + " KeyZuid: " + localKey.dortanex_key_zuid
                        )

                        returnList.add(localKey)
                    }
                }
            }
        } catch (e: SdkException) {
            val message = "Failed to retrieve all Legic cards from keystore. Reason: " + e.message
            serverLog(
                className,
                LogLevel.ERROR,
                message,
                e,
                true
            )
        }
        return returnList
    }

    /**
     * Unlike getKeys, this creates and starts the manager if needed. An SdkException from that
     * setup is not caught here. Only a failure while reading the registration flag is logged and
     * turned into false.
     */
    override fun isRegistered(): Boolean {
        if (legicMobileSdkManager == null) {
            getLegicMobileSdkManager(context)
        }
        try {
            return legicMobileSdkManager?.isRegisteredToBackend == true
        } catch (e: SdkException) {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_PERSISTENT_STORE",
                e,
                true
            )
        }
        return false
    }

    override fun readerAddedLcMessageEvent(index: Int, rfInterface: RfInterface) {
    }

    override fun readerReceivedReaderFoundReportEvent(readerFoundReport: ReaderFoundReport) {
    }

    override fun readerConnectEvent(
        eventId: Long,
        addressingMode: AddressingMode,
        chipId: Int,
        uuid: UUID,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "LC connect event, event identifier : $eventId addressing mode: $addressingMode legic read chip: $chipId" +
                "on interface: $rfInterface"
        )
        // Marks that a reader has connected; the unlock itself continues in
        // readerReadNeonFileEvent.
        unlockState = UnlockState.LOCK_FOUND
    }

    override fun readerConnectFailedEvent(
        sdkStatus: SdkStatus,
        uuid: UUID,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "Reader connect failed, status for this is $sdkStatus on interface $rfInterface"
        )
    }

    override fun readerDisconnectEvent(uuid: UUID, rfInterface: RfInterface) {
        printLog(className, LogLevel.INFO, "Reader disconnect on interface $rfInterface")
    }

    /**
     * Every LC message from a reader is treated as the answer to an unlock and passed on to
     * evaluateUnlock, whatever its mode.
     */
    override fun readerLcMessageEvent(
        bytes: ByteArray,
        lcMessageMode: LcMessageMode,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "LC message event, data: ${dataToByteString(bytes)} mode: $lcMessageMode on interface $rfInterface"
        )
        evaluateUnlock(bytes)
    }

    override fun readerLcMessagePollingEvent(lcMessageMode: LcMessageMode, rfInterface: RfInterface) {
        printLog(
            className,
            LogLevel.INFO,
            "LC message polling event, mode: $lcMessageMode on interface $rfInterface"
        )
    }

    override fun readerPasswordRequestEvent(bytes: ByteArray, rfInterface: RfInterface) {
        printLog(
            className,
            LogLevel.INFO,
            "Lock is requiring a password. We should never end up here in a hospitality application. On interface $rfInterface"
        )
    }

    /**
     * When the reader reads the activated file, the fixed command is sent back encrypted and MACed
     * with the file keys. If the lock's reply arrives as an LC message event, evaluateUnlock
     * handles it. A send failure is reported through the stored unlock listener.
     */
    override fun readerReadNeonFileEvent(neonFile: NeonFile, rfInterface: RfInterface) {
        printLog(className, LogLevel.INFO, "dormakaba lock reading file need unlock command")
        val lockCommand = byteArrayOf(0x00, 0x01, 0x01)
        try {
            legicMobileSdkManager!!.sendLcMessageToReader(
                lockCommand,
                LcMessageMode.ENCRYPTED_MACED_FILE_KEYS,
                rfInterface
            )
        } catch (e: SdkException) {
            serverLog(className, LogLevel.ERROR, "ERROR_DORMAKABA_UNLOCK_FAILED", e, true)
            val errorMessageFromException = getErrorMessageFromException(e)
            val errorCodeFromException = getErrorCodeFromException(e)
            serverLog(className, LogLevel.ERROR, errorMessageFromException, e, true)
            failedUnlock(errorMessageFromException, errorCodeFromException, unlockListener!!)
        }
    }

    override fun readerReadNeonSubFileEvent(
        neonSubFile: NeonSubFile,
        neonFile: NeonFile,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "Reader read Event on file  $neonFile on interface $rfInterface"
        )
    }

    override fun readerWriteNeonFileEvent(neonFile: NeonFile, rfInterface: RfInterface) {
        printLog(
            className,
            LogLevel.INFO,
            "Reader write Event on file  $neonFile on interface $rfInterface"
        )
    }

    override fun readerWriteNeonSubFileEvent(
        neonSubFile: NeonSubFile,
        neonFile: NeonFile,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "Reader read Event on file  $neonFile on interface $rfInterface"
        )
    }

    /**
     * Two-step registration. The listener is queued first, so that a second call made before the
     * backend events arrive fails with ERROR_CODE_BUSY. Any exception during setup or initiation
     * removes the listener again and fails it with ERROR_CODE_KEY_STORE_ERROR.
     */
    override fun register(
        context: Context,
        keystore: Key.Store,
        listener: OnRegisterListener
    ) {
        serverLog(className, LogLevel.INFO, "INFO_START_DORMAKABA_REGISTER_KEYSTORES")
        if (!registrationListeners.isEmpty()) {
            listener.onFailure(
                KeyResultCode.ERROR_CODE_BUSY,
                "Registration is already ongoing"
            )
        } else {
            try {
                registrationListeners.add(listener)
                if (legicMobileSdkManager == null) {
                    getLegicMobileSdkManager(context)
                }
                // A keystore in PENDING_SETUP is registered again even when the SDK already
                // reports a backend registration. Otherwise an existing registration succeeds at
                // once, and the listener is polled immediately.
                if (!legicMobileSdkManager!!.isRegisteredToBackend ||
                    keystore.state == Key.StoreState.PENDING_SETUP
                ) {
                    serverLog(
                        className,
                        LogLevel.INFO,
                        "INFO_CALL_DORMAKABA_INITIATE_REGISTRATION_WITH_BACKEND"
                    )
                    legicMobileSdkManager!!.initiateRegistrationWithBackend(
                        configuration.registrationDeviceId,
                        LcConfirmationMethod.NONE
                    )
                } else {
                    serverLog(
                        className,
                        LogLevel.INFO,
                        "INFO_ALREADY_REGISTERED_DORMAKABA_KEYSTORES"
                    )
                    val regListener =
                        registrationListeners.poll()
                    regListener?.onSuccess()
                }
            } catch (e: Exception) {
                serverLog(
                    className,
                    LogLevel.ERROR,
                    "ERROR_DORMAKABA_REGISTER_KEYSTORES",
                    e,
                    true
                )
                registrationListeners.remove(listener)
                listener.onFailure(KeyResultCode.ERROR_CODE_KEY_STORE_ERROR, e.message!!)
            }
        }
    }

    /**
     * These interface callbacks only log and do not change unlockState.
     */
    override fun rfInterfaceActivatedEvent(
        eventId: Long,
        addressingMode: AddressingMode,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "Legic SDK activated with addressing mode " + addressingMode.name + " for interface " + rfInterface.name
        )
    }

    override fun rfInterfaceChangeEvent(
        rfInterface: RfInterface,
        rfInterfaceState: RfInterfaceState
    ) {
        printLog(className, LogLevel.INFO, "Interface change $rfInterface")
    }

    override fun rfInterfaceDeactivatedEvent(
        eventId: Long,
        addressingMode: AddressingMode,
        rfInterface: RfInterface
    ) {
        printLog(
            className,
            LogLevel.INFO,
            "Legic SDK deactivated with addressing mode " + addressingMode.name + " on interface " + rfInterface
        )
    }

    /**
     * Deactivates the wallet files, if a manager exists, and resets the state. The pending unlock
     * listener is not called.
     */
    override fun stopUnlock(
        device: Device.Data?,
        key: Key.Data
    ) {
        legicMobileSdkManager?.let {
            deactivateAllCards(it)
        }
        unlockState = UnlockState.NOT_STARTED
    }

    /**
     * The manager is created before the listener is queued. When setup or the call throws an
     * SdkException, the queue was empty beforehand, so poll removes exactly this listener. Success
     * or failure otherwise arrives through backendSynchronizeDoneEvent.
     */
    override fun synchronize(
        context: Context,
        listener: OnSynchronizeListener
    ) {
        if (!synchronizeListeners.isEmpty()) {
            listener.onFailure(
                KeyResultCode.ERROR_CODE_BUSY,
                "Synchronizations of LEGIC keystore is already ongoing ..."
            )
            return
        }
        try {
            if (legicMobileSdkManager == null) {
                getLegicMobileSdkManager(context)
            }
            synchronizeListeners.add(listener)
            legicMobileSdkManager!!.synchronizeWithBackend()
        } catch (exp: SdkException) {
            synchronizeListeners.poll()
            listener.onFailure(
                KeyResultCode.ERROR_CODE_KEY_STORE_ERROR,
                "Couldn't synchronize Legic keystore. Message: " + exp.message
            )
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_SYNCHRONIZE_KEYSTORE_FAILED Couldn't synchronize Legic keystore. Message: " + exp.message,
                exp,
                true
            )
        }
    }

    /**
     * The busy check sits inside the try here. The queued listener is completed by
     * backendUnregisteredEvent, or it is removed and failed if setup or the backend call throws.
     */
    override fun unregister(context: Context, listener: OnUnregisterListener) {
        serverLog(className, LogLevel.INFO, "INFO_START_DORMAKABA_UNREGISTER_KEYSTORES")
        try {
            if (unregistrationListeners.isEmpty()) {
                unregistrationListeners.add(listener)
                if (legicMobileSdkManager == null) {
                    getLegicMobileSdkManager(context)
                }
                legicMobileSdkManager!!.unregisterWithBackend()
            } else {
                serverLog(
                    className,
                    LogLevel.ERROR,
                    "ERROR_DORMAKABA_UNREGISTER_KEYSTORES"
                )
                listener.onFailure(
                    KeyResultCode.ERROR_CODE_BUSY,
                    "Unregistration of Legic device is already ongoing"
                )
            }
        } catch (exp: Exception) {
            serverLog(
                className,
                LogLevel.ERROR,
                "ERROR_DORMAKABA_UNREGISTER_KEYSTORES",
                exp,
                true
            )
            unregistrationListeners.remove(listener)
            listener.onFailure(KeyResultCode.ERROR_CODE_KEY_STORE_ERROR, exp.message!!)
        }
    }

    /**
     * Uses the same order as getErrorCodeFromException: the reason's description, then the error
     * enum's name, and otherwise an empty string.
     */
    private fun getErrorMessageFromException(e: SdkException): String {
        return if (e.status != null && e.status.reason != null) {
            e.status.reason.errorDescription
        } else if (e.status != null && e.status.error != null) {
            e.status.error.name
        } else {
            ""
        }
    }

    /**
     * Two uppercase hex digits per byte, with negative bytes printed unsigned. For example, 0x01,
     * 0xAB gives "01AB", and a null array gives "".
     */
    private fun dataToByteString(byteArray: ByteArray?): String {
        if (byteArray == null) {
            return ""
        }
        val stringBuilder = StringBuilder()
        for (data in byteArray) {
            stringBuilder.append(String.format("%02X", data))
        }
        return stringBuilder.toString()
    }

    /**
     * Starts the SDK only if it is not already running. walletId is converted with toLong, so it
     * must be numeric. The server URL is cut to scheme and host, dropping port, path and query,
     * and "/public" is appended. Project addressing mode is then switched on whether or not this
     * call did the start.
     */
    @Throws(SdkException::class)
    private fun ensureInstanceIsInitialized(manager: LegicMobileSdkManager) {
        if (!manager.isStarted) {
            serverLog(
                className,
                LogLevel.INFO,
                "INFO_CALL_DORMAKABA_START_SDK Starting Legic SDK version " + manager.getVersion()
            )
            val uri = URI(
                configuration.serverUrl
            )
            val url = uri.scheme + "://" + uri.host + "/public"
            manager.start(
                configuration.walletId.toLong(),
                configuration.user,
                configuration.password,
                url
            )
        } else {
            serverLog(className, LogLevel.INFO, "INFO_CALL_DORMAKABA_SDK_ALREADY_STARTED")
        }
        if (!manager.isLcProjectAddressingModeActive) {
            manager.setLcProjectAddressingModeActive(true)
        }
    }

    /**
     * Entry point for an unlock. The manager is created if needed. BLE peripheral hardware must be
     * enabled and supported. The interface is switched on only when it is inactive, and then the
     * private unlock activates the matching file. Either hardware check failing reports
     * BLUETOOTH_ERROR with an empty UnlockData.
     */
    override fun unlock(
        device: Device.Data,
        key: Key.Data,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        try {
            val manager = getLegicMobileSdkManager(context)
            if (manager.isRfInterfaceHardwareEnabled(RfInterface.BLE_PERIPHERAL)) {
                if (manager.isRfInterfaceHardwareSupported(RfInterface.BLE_PERIPHERAL)) {
                    if (!manager.isRfInterfaceActive(RfInterface.BLE_PERIPHERAL)) {
                        manager.setRfInterfaceActive(
                            RfInterface.BLE_PERIPHERAL,
                            true
                        )
                    }
                    unlock(key, listener)
                } else {
                    serverLog(
                        className,
                        LogLevel.ERROR,
                        "ERROR_DORMAKABA_UNLOCK_FAILED " + ZDKErrorType.BLUETOOTH_ERROR.message,
                        null,
                        true
                    )
                    listener.onUnlockFailed(ZDKErrorType.BLUETOOTH_ERROR, UnlockData())
                    logFailedUnlockAttempt(ZDKErrorType.BLUETOOTH_ERROR.message!!, ZDKErrorType.BLUETOOTH_ERROR.value)
                }
            } else {
                serverLog(
                    className,
                    LogLevel.ERROR,
                    "ERROR_DORMAKABA_UNLOCK_FAILED " + ZDKErrorType.BLUETOOTH_ERROR.message,
                    null,
                    true
                )
                listener.onUnlockFailed(ZDKErrorType.BLUETOOTH_ERROR, UnlockData())
                logFailedUnlockAttempt(ZDKErrorType.BLUETOOTH_ERROR.message!!, ZDKErrorType.BLUETOOTH_ERROR.value)
            }
        } catch (e: SdkException) {
            serverLog(className, LogLevel.ERROR, "ERROR_DORMAKABA_UNLOCK_FAILED", e, true)
            listener.onUnlockFailed(ZDKErrorType.UNLOCK_ERROR, UnlockData())
            failedUnlock(getErrorMessageFromException(e), getErrorCodeFromException(e), listener)
        }
    }
}
