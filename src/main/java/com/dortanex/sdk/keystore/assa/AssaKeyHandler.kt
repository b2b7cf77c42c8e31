/*
 * Implements KeyHandler for an Assa-backed keystore, with one cached handler per keystore id
 * handed out by getInstance. ensureInstanceIsInitialized calls AssaApi.init only when AssaApi
 * reports it is not initialized, first looking up the device so key store uuids can be supplied.
 * register, synchronize and unregister delegate to AssaApi endpoint calls, while unlock checks
 * Bluetooth and then runs AssaScanHelper discovery, routing each outcome to the listener and
 * EventLogger. register and unregister turn a caught AssaException into listener.onFailure rather
 * than rethrowing it.
 */
package com.dortanex.sdk.keystore.assa

import android.content.Context
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key.Data
import com.dortanex.sdk.domain.Key.Store
import com.dortanex.sdk.domain.Key.StoreState
import com.dortanex.sdk.internal.Result
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.AbstractUnlockHandler
import com.dortanex.sdk.keystore.EventLogger
import com.dortanex.sdk.keystore.KeyHandler
import com.dortanex.sdk.keystore.KeyResultCode
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockResult
import com.dortanex.sdk.keystore.UnlockState
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.Key
import com.dortanex.zdk.ZDKErrorType
import java.util.concurrent.ConcurrentHashMap

/**
 * Tag passed to every log call in this file.
 */
private val className = AssaKeyHandler::class.java.canonicalName

/**
 * The constructor is private, so getInstance is the only creator and always passes the application
 * context.
 */
internal class AssaKeyHandler private constructor(private val context: Context, val keystore: Store) :
        AbstractUnlockHandler(), KeyHandler {

    /**
     * Copied once from the store given at construction; because handlers are cached per id, later
     * Stores with the same id leave these values unchanged.
     */
    private var configuration = AssaConfiguration(
        keystore.assaAppId,
        keystore.registrationDeviceId,
        keystore.registrationCode
    )

    private var key: Data? = null


    /**
     * Reports an unlock that failed before discovery. Only ERROR_CODE_TIME_OUT sets TIMEOUT, any
     * other code sets FAILED; the listener gets the error type mapped from the code with an empty
     * UnlockData, and an ERROR unlock attempt is logged.
     */
    private fun handleUnlockFailed(
        errorCode: Int,
        message: String,
        keyId: String,
        listener: Key.OnUnlockListener
    ) {
        val unlockResult = UnlockResult()
        val unlockData = UnlockData()
        if (errorCode == KeyResultCode.ERROR_CODE_TIME_OUT) {
            unlockResult.unlockState = UnlockState.TIMEOUT
        } else {
            unlockResult.unlockState = UnlockState.FAILED
        }
        unlockResult.errorCode = errorCode
        unlockResult.errorMessage = message
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, message)
        listener.onUnlockFailed(
            EventLogger.getErrorTypeFromErrorCode(unlockResult.errorCode), unlockData
        )
        EventLogger.logUnlockAttempt(
            UnlockEventData(
                keyId, result = Result("ERROR", "Message: $message Code: $errorCode")
            )
        )
    }

    /**
     * Looks up the device, then calls AssaApi.init, handing completion through unchanged so the
     * wrapper from ensureInstanceIsInitialized decides how errors are treated.
     */
    private fun initMobileKeysInstance(
            context: Context,
            applicationId: String,
            completion: (ErrorType?) -> Unit
    ) {
        Device.device.fromNetworkFallbackToLocalStore()
                .withErrorListener {
                    // A failed device lookup is only logged as a warning; init still runs, just
                    // without uuids.
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.WARN, "WARN_CALL_FETCH_DEVICE", it)
                    AssaApi.init(context, applicationId, completion = completion)
                    false
                }
                .withSuccessListener {
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "Found device. Trying to find uuids from stores ..."
                    )
                    // With a device, the uuids come from its key stores and are passed to init.
                    val uuids = AssaKeyHandlerUtil.getUuidsFromKeyStore(it)
                    AssaApi.init(context, applicationId, uuids = uuids, completion = completion)
                    false
                }
            }

    private fun setupEndpoint(listener: KeyHandler.OnRegisterListener) {
        AssaApi.setupEndpoint(configuration.registrationCode, listener)
    }

    /**
     * Hands back this handler, or null with the error. If AssaApi is already initialized it
     * answers at once; otherwise the init error is filtered by isRecoverableError for the
     * registration device id, so a recoverable error yields completion(this, null) and a
     * non-recoverable one completion(null, error).
     */
    fun ensureInstanceIsInitialized(
            context: Context,
            completion: (KeyHandler?, ErrorType?) -> Unit
    ) {
        if (AssaApi.isInitialized) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_INIT_SKIPPED Assa API already initialized")
            completion.invoke(this, null)
            return
        }
        val deviceId = configuration.registrationDeviceId
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_CALL_INIT: Init Assa key store")
        val outerCompletion: (ErrorType?) -> Unit = { errorType: ErrorType? ->
            if (errorType != null && !AssaKeyHandlerUtil.isRecoverableError(deviceId, errorType)) {
                completion.invoke(null, errorType)
            } else {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_DID_SETUP: Init Assa key store")
                completion.invoke(this, null)
            }
        }
        initMobileKeysInstance(
                context,
                configuration.applicationId,
                outerCompletion
        )
    }

    @Throws(DortanexException::class)
    override fun getKeys(): List<LocalKey> = AssaApi.listMobileKeys()

    @Throws(AssaException::class)
    override fun isRegistered(): Boolean {
        return AssaApi.isInstanceRegistered
    }

    /**
     * Reports only through the listener; the keystore parameter, not the cached keystore field,
     * decides whether setup is skipped.
     */
    override fun register(
            context: Context,
            keystore: Store,
            listener: KeyHandler.OnRegisterListener
    ) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_START_ASSA_REGISTER_KEYSTORES")
        try {
            // Skipping needs both conditions, so a registered instance with a PENDING_SETUP store
            // still runs setupEndpoint, which then receives the listener.
            if (isRegistered() && keystore.state != StoreState.PENDING_SETUP) {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ALREADY_REGISTERED_ASSA_KEYSTORES")
                listener.onSuccess()
                return
            } else {
                setupEndpoint(listener)
            }
        } catch (e: AssaException) {
            // An AssaException from isRegistered or setupEndpoint is logged with send = true and
            // converted to onFailure with the error's value.
            DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ASSA_REGISTER_KEYSTORES",
                    e,
                    send = true
            )
            listener.onFailure(e.error.value, e.message)
        }
    }

    /**
     * The device argument is ignored; stopping is done per key through AssaScanHelper.
     */
    override fun stopUnlock(device: Device.Data?, key: Data) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_SCAN_STOP")
        AssaScanHelper.stop(key)
    }

    override fun synchronize(context: Context, listener: KeyHandler.OnSynchronizeListener) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_SYNCHRONIZE")
        AssaApi.updateEndpoint(listener)
    }

    /**
     * Bluetooth is checked before any scan starts; only when it passes is the key stored and
     * discovery started.
     */
    override fun unlock(device: Device.Data, key: Data, listener: Key.OnUnlockListener) {
        val state = BluetoothState.getBluetoothState(context)
        // Any state other than OK stops scanning for the key and fails through handleUnlockFailed
        // with the state's own code and message, returning before discovery.
        if (state != BluetoothState.OK) {
            DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ASSA_UNLOCK_FAILED Failed due to bluetooth: $state, ${state.message}",
                    send = true
            )
            AssaScanHelper.stop(key)

            handleUnlockFailed(
                state.errorCode,
                state.message,
                key.id,
                listener
            )
            return
        }

        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_START_ASSA_UNLOCK")

        this.key = key
        // Each discovery result is logged to EventLogger first, then mapped by unlock state to a
        // listener callback.
        AssaScanHelper.startDiscovery(context, key){ result, eventData, unlockData ->
            EventLogger.logUnlockAttempt(eventData)
            when (result.unlockState) {
                UnlockState.SUCCEEDED -> {
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_UNLOCKED Lock: ${eventData.lock?.name}")
                    listener.onUnlock(unlockData)
                }
                // This state goes to onUnlockFailed with its own error type rather than one
                // derived from result.errorCode.
                UnlockState.UNLOCK_OPERATION_COMPLETED -> {
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_UNLOCK_OPERATION_COMPLETED")
                    listener.onUnlockFailed(ZDKErrorType.UNLOCK_OPERATION_COMPLETED, unlockData)
                }
                else -> {
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_ASSA_UNLOCK_FAILED Lock: ${eventData.lock?.name}", send = true)
                    // All other states map result.errorCode through EventLogger, the same mapping
                    // handleUnlockFailed uses.
                    listener.onUnlockFailed(EventLogger.getErrorTypeFromErrorCode(result.errorCode), unlockData)
                }
            }
        }
    }

    /**
     * Uses the registration code captured at construction; an AssaException is logged with send =
     * true and converted to onFailure.
     */
    override fun unregister(context: Context, listener: KeyHandler.OnUnregisterListener) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_START_ASSA_UNREGISTER_KEYSTORES")
        try {
            AssaApi.unRegisterEndpoint(configuration.registrationCode, listener)
        } catch (e: AssaException) {
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.ERROR,
                "ERROR_ASSA_UNREGISTER_KEYSTORES",
                e,
                send = true
            )
            listener.onFailure(e.error.value, e.message)
        }
    }

    companion object {
        // Handlers are cached per keystore id.
        private val instantiatedkeyHandlers = ConcurrentHashMap<Long, AssaKeyHandler>()

        /**
         * Returns the cached handler for keystore.id or creates one with the application context;
         * a cached handler is returned unchanged, so a different Store with the same id does not
         * replace its keystore or configuration.
         */
        fun getInstance(context: Context, keystore: Store): AssaKeyHandler {
            var assaKeyHandler = instantiatedkeyHandlers[keystore.id]
            if (assaKeyHandler == null) {
                val appContext = context.applicationContext
                assaKeyHandler = AssaKeyHandler(appContext, keystore)
            }
            instantiatedkeyHandlers[keystore.id] = assaKeyHandler
            return assaKeyHandler
        }
    }

}
