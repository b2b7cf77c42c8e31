/*
 * Wraps the ASSA ABLOY Mobile Keys SDK. `init` configures the SDK with application and scan
 * settings, then runs `applicationStartup` with up to three attempts. Endpoint setup,
 * unregistration, update and key listing all go through the shared `MobileKeys` service. Vendor
 * failures become Dortanex error values passed to the caller's listener. Registrations wait in a
 * queue and run one at a time, guarded by an atomic flag that each SDK callback clears before it
 * starts the next one. Any service call made before `init` succeeds throws `DortanexException`.
 */
package com.dortanex.sdk.keystore.assa

import android.content.Context
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.EndpointSetupConfiguration
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.KeyHandler
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object AssaApi {

    /**
     * Used as the log tag in every log call in this object.
     */
    private val className: String = AssaApi::class.java.canonicalName
    /**
     * Default `uuids` for `init`, which hands them to `AssaScanHelper.buildScanConfiguration`.
     */
    val DEFAULT_UUIDS = arrayOf(1, 2, 9)
    private const val APPLICATION_DESCRIPTION = "Dortanex Android ZDK"
    /**
     * Fetched again on every access; a null instance becomes a DortanexException rather than a null
     * result.
     */
    private val getApi: MobileKeysApi
        get() {
            val api = MobileKeysApi.getInstance()
                ?: throw DortanexException("ERROR_CODE_KEY_STORE_ERROR", "Failed to initialize Assa's MobileKeysApi")
            return api
        }
    /**
     * Reads `getApi` twice, so it throws `DortanexException` if `getInstance` returns null. It
     * gives null, not an exception, while the SDK reports itself uninitialized.
     */
    private val mobileKeysInstance: MobileKeys?
        @Synchronized get() {
            return if (getApi.isInitialized) {
                getApi.mobileKeys
            } else {
                null
            }
        }
    /**
     * Any SDK call made before init succeeds throws DortanexException here.
     */
    private val service: MobileKeys
        @Throws(DortanexException::class)
        get() {
            return mobileKeysInstance
                ?: throw DortanexException("ERROR_CODE_KEY_STORE_ERROR", "Failed to access Assa mobile key service")
        }

    /**
     * True from the moment a caller claims the setup slot until that setup's callback, the
     * empty-queue branch or the catch block resets it.
     */
    private val isEndpointSetupOngoing = AtomicBoolean()
    /**
     * FIFO of pending registration codes with their listeners. Each pair is removed exactly once,
     * when its setup starts.
     */
    private val registrationQueue = ConcurrentLinkedQueue<Pair<String, KeyHandler.OnRegisterListener>>()
    /**
     * Unlike registration, this has no in-flight flag: each `unRegisterEndpoint` call adds one
     * pair and immediately removes the head.
     */
    private val unRegistrationQueue = ConcurrentLinkedQueue<Pair<String, KeyHandler.OnUnregisterListener>>()

    /**
     * Disables NFC attempts while the screen is off. The description is fixed, and only the
     * application ID varies.
     */
    private fun buildApiConfiguration(applicationId: String): ApiConfiguration {
        return ApiConfiguration.Builder()
            .setApplicationId(applicationId)
            .setApplicationDescription(APPLICATION_DESCRIPTION)
            .setNfcParameters(NfcConfiguration.Builder().unsafe_setAttemptNfcWithScreenOff(false).build())
            .build()
    }

    // Endpoint setups run one at a time; each callback starts the next queued registration
    internal fun startSetupEndpoint() {
        // `getAndSet(true)` lets only one caller through. A caller that finds it already true
        // returns at once, and its queued pair is picked up when the running setup's callback
        // calls back in here.
        if (!isEndpointSetupOngoing.getAndSet(true)) {
            try {
                // A null poll (empty queue) falls through to the `run` branch below.
                registrationQueue.poll()?.let { (registrationCode, listener) ->
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ASSA_SETUP_ENDPOINT endpointInfo: ${service.endpointInfo}")
                    service.endpointSetup(
                        object : MobileKeysCallback {
                            override fun handleMobileKeysTransactionCompleted() {
                                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_DID_ASSA_SETUP_ENDPOINT")
                                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_FINISHED_ASSA_REGISTER_KEYSTORES")
                                listener.onSuccess()
                                // The flag is cleared only after the listener runs, then the
                                // recursive call takes the next queued pair. With three queued
                                // codes, the setups run strictly in order A, B, C.
                                isEndpointSetupOngoing.set(false)
                                startSetupEndpoint()
                            }

                            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                                DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_CALL_ASSA_SETUP_ENDPOINT", mobileKeysException, true)
                                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_FINISHED_ASSA_REGISTER_KEYSTORES")
                                val message = "setupEndpoint  ${AssaKeyUtil.getErrorMessageFromMobileKeysException(mobileKeysException)}"
                                listener.onFailure(AssaKeyUtil.getErrorFromVendorCode(mobileKeysException.errorCode).value, message)
                                isEndpointSetupOngoing.set(false)
                                // Failure advances the queue the same way as success, so one bad
                                // code does not block the codes behind it.
                                startSetupEndpoint()
                            }
                        },
                        registrationCode,
                        EndpointSetupConfiguration.Builder().build()
                    )
                } ?: run {
                    // With nothing to do, the slot must be released, or every later
                    // `setupEndpoint` call would find the flag set and never start.
                    isEndpointSetupOngoing.set(false)
                    // A registration queued while the flag was still set is picked up here.
                    if (registrationQueue.isNotEmpty()) startSetupEndpoint()
                }
            } catch (e: DortanexException) {
                // Releases the slot before rethrowing so a failed service access does not leave
                // registrations stuck behind a flag that no callback will ever clear.
                isEndpointSetupOngoing.set(false)
                throw e
            }
        }
    }

    private fun unregisterEndpoint() {
        // Takes the oldest pending pair. An empty queue makes this a no-op.
        unRegistrationQueue.poll()?.let { (registerCode, listener) ->
            service.unregisterEndpoint(
                object : MobileKeysCallback {
                    override fun handleMobileKeysTransactionCompleted() {
                        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_FINISHED_ASSA_UNREGISTER_KEYSTORES")
                        listener.onSuccess()
                    }

                    override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                        DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_ASSA_UNREGISTER_KEYSTORES", mobileKeysException, true)
                        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_FINISHED_ASSA_UNREGISTER_KEYSTORES")
                        val message = "unregisterEndpoint  ${AssaKeyUtil.getErrorMessageFromMobileKeysException(mobileKeysException)}"
                        // The vendor error code is mapped through `AssaKeyUtil` to the listener's
                        // error value, and the message is prefixed with the operation name.
                        listener.onFailure(AssaKeyUtil.getErrorFromVendorCode(mobileKeysException.errorCode).value, message)
                    }
                }
            )
        }
    }

    private fun applicationStartup(mobileKeys: MobileKeys, callback: MobileKeysCallback) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ASSA_APPLICATION_STARTUP")
        mobileKeys.applicationStartup(callback)
    }

    /**
     * Each failed attempt starts the next one from inside the SDK failure callback. With `retries`
     * = 3 and a retryable error every time, the chain goes 3 → 2 → 1 and then stops because 1 > 1
     * is false. That makes at most three attempts in total.
     */
    internal fun applicationStartupWithRecursiveRetry(
        mobileKeys: MobileKeys,
        retries: Int,
        completion: (MobileKeysException?) -> Unit
    ) {
        applicationStartup(mobileKeys, object : MobileKeysCallback {
            override fun handleMobileKeysTransactionCompleted() {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_DID_ASSA_APPLICATION_STARTUP")
                completion(null)
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                // A non-retryable error ends the chain on the first failure, whatever `retries`
                // is.
                if (retries > 1 && shouldRetryApplicationStartup(mobileKeysException)) {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_CALL_ASSA_APPLICATION_STARTUP Failed:${mobileKeysException.errorCode} - trying $retries more times"
                    )
                    applicationStartupWithRecursiveRetry(mobileKeys, retries - 1, completion)
                } else {
                    completion(mobileKeysException)
                }
            }
        })
    }

    @Throws(DortanexException::class)
    private fun initialize(context: Context, appId: String, uuids: Array<Int>): MobileKeys {
        // If the SDK is already initialized, the existing instance is reused. A repeated `init`
        // then only reruns startup.
        val mobileKeys = mobileKeysInstance
        if (mobileKeys != null) {
            return mobileKeys
        }

        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_INITIALIZE App ID: $appId")
        val apiConfiguration = AssaApi.buildApiConfiguration(appId)
        val scanConfiguration = AssaScanHelper.buildScanConfiguration(context, uuids)
        // Passes the application context rather than the given context. The instance is read again
        // afterwards because `initialize` itself returns nothing to check.
        AssaApi.getApi.initialize(context.applicationContext, apiConfiguration, scanConfiguration)
        return AssaApi.mobileKeysInstance
            ?: throw DortanexException("ERROR_CODE_KEY_STORE_ERROR", "Failed to access Assa mobile key service")
    }

    /**
     * Not exception-free: `mobileKeysInstance` still throws `DortanexException` if `getInstance`
     * returns null.
     */
    val isInitialized: Boolean
        get() = AssaApi.mobileKeysInstance != null

    /**
     * When the SDK is not initialized, the `DortanexException` from `service` passes through
     * unwrapped. Only `MobileKeysException` is converted to `AssaException`.
     */
    val isInstanceRegistered: Boolean
        @Throws(AssaException::class, DortanexException::class)
        get() {
            return try {
                service.isEndpointSetupComplete
            } catch (e: MobileKeysException) {
                throw AssaException(e)
            }
        }

    /**
     * initialize can throw DortanexException directly; only startup failures come back through
     * completion.
     */
    fun init(context: Context, appId: String, uuids: Array<Int> = DEFAULT_UUIDS, completion: (ErrorType?) -> Unit) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_INIT")
        // `initialize` runs synchronously first. Startup then gets three attempts as traced in
        // `applicationStartupWithRecursiveRetry`.
        applicationStartupWithRecursiveRetry(initialize(context, appId, uuids), 3) { error ->
            if (error != null) {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_CALL_ASSA_APPLICATION_STARTUP", error, true)
                // Every startup failure is reported as `KEYSTORE_SETUP_ERROR`, carrying the
                // exception's message or an empty string when that message is null.
                completion(
                    ZDKErrorType.registerError(ZDKErrorType.KEYSTORE_SETUP_ERROR.code, error.message ?: "")
                )
            } else {
                completion(null)
            }
        }
    }

    @Throws(DortanexException::class)
    fun setupEndpoint(registrationCode: String, listener: KeyHandler.OnRegisterListener) {
        // Enqueue first, then try to start. If a setup is running, this pair waits its turn in
        // FIFO order.
        registrationQueue.add(Pair(registrationCode, listener))
        startSetupEndpoint()
    }

    @Throws(DortanexException::class)
    fun unRegisterEndpoint(registrationCode: String, listener: KeyHandler.OnUnregisterListener) {
        unRegistrationQueue.add(Pair(registrationCode, listener))
        // Processes one entry right away, so with only this caller adding entries, the pair
        // processed is normally the one just added.
        unregisterEndpoint()
    }

    @Throws(DortanexException::class)
    fun updateEndpoint(listener: KeyHandler.OnSynchronizeListener) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ASSA_UPDATE_ENDPOINT")
        // Fails straight away with DortanexException when the API is not initialized, before any
        // callback is registered.
        service.endpointUpdate(object : MobileKeysCallback {
            override fun handleMobileKeysTransactionCompleted() {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_DID_ASSA_UPDATE_ENDPOINT")
                listener.onSuccess()
            }

            override fun handleMobileKeysTransactionFailed(mobileKeysException: MobileKeysException) {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_CALL_ASSA_UPDATE_ENDPOINT", mobileKeysException, true)
                val message = "updateEndpoint  ${AssaKeyUtil.getErrorMessageFromMobileKeysException(mobileKeysException)}"
                // As elsewhere, the vendor code is translated through `AssaKeyUtil` before
                // reaching the listener.
                listener.onFailure(AssaKeyUtil.getErrorFromVendorCode(mobileKeysException.errorCode).value, message)
            }
        })
    }

    @Throws(DortanexException::class)
    fun listMobileKeys(): List<LocalKey> {
        val keyList: ArrayList<LocalKey> = ArrayList()
        // Only `MobileKeysException` is caught and rewrapped. The `DortanexException` thrown by
        // `service` when uninitialized escapes unchanged.
        try {
            val mobileKeys: List<MobileKey> = service.listMobileKeys()
            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_ASSA_GET_KEYS_FROM_THIRD_PARTY_SDK count: ${mobileKeys.size})"
            )
            for (key in mobileKeys) {
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_ASSA_GET_KEYS_FROM_THIRD_PARTY_SDK_INFO Activated: ${key.isActivated} KeyZuid: ${key.label}"
                )
                // Keys keep the SDK's list order. An empty SDK list returns an empty list.
                keyList.add(AssaKeyUtil.translateToDortanexKey(key))
            }
        } catch (exception: MobileKeysException) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_ASSA_GET_KEYS_FROM_THIRD_PARTY_SDK", exception, true)
            throw DortanexException(exception)
        }
        return keyList
    }

    fun getReaderConnectionController(): ReaderConnectionController {
        // Goes through `getApi` rather than `service`, so it does not check `isInitialized`. It
        // throws only when `getInstance` returns null.
        return getApi.readerConnectionController
    }

    // Only transient SDK failures are worth another startup attempt
    fun shouldRetryApplicationStartup(exception: MobileKeysException): Boolean {
        val recoverableFailures = arrayOf(
            MobileKeysApiErrorCode.INTERNAL_ERROR,
            MobileKeysApiErrorCode.SERVER_UNREACHABLE,
            MobileKeysApiErrorCode.SDK_BUSY
        )

        val nonRecoverableFailures = arrayOf(
            MobileKeysApiErrorCode.INVALID_INVITATION_CODE,
            MobileKeysApiErrorCode.DEVICE_SETUP_FAILED,
            MobileKeysApiErrorCode.SDK_INCOMPATIBLE,
            MobileKeysApiErrorCode.DEVICE_NOT_ELIGIBLE,
            MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP
        )

        // Codes in neither list also give false, so only these three recoverable codes lead to
        // another startup attempt.
        return if (recoverableFailures.contains(exception.errorCode)) {
            true
        } else if (nonRecoverableFailures.contains(exception.errorCode)) {
            false
        } else {
            false
        }
    }
}
