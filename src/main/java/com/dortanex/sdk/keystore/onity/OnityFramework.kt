/*
 * Puts the TRFramework lock SDK behind one singleton that the rest of the SDK uses to set up,
 * authorize, sync, scan for and open locks. Setup makes sure a shared TRFramework instance exists,
 * starting it with a per-install password kept in SharedPreferences and resetting it once if that
 * fails. Later calls reach the instance through onity, which throws when it is missing. The nested
 * FrameworkWrapper makes the raw framework calls, logs each one and turns TRError results into
 * ZDKErrorType values and messages. Scanning and syncing check their preconditions first, and
 * discovery uses QuickAuthAllowance to decide, lock by lock, whether to authenticate.
 */
package com.dortanex.sdk.keystore.onity

import android.content.Context
import com.utc.fs.trframework.TRDevice
import com.utc.fs.trframework.TRDiscoveryRequest
import com.utc.fs.trframework.TRError
import com.utc.fs.trframework.TRFramework
import com.utc.fs.trframework.TRFrameworkError
import com.utc.fs.trframework.TRSyncRequest
import com.utc.fs.trframework.TRSyncType
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.HelperLocator
import com.dortanex.sdk.internal.Utils
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.EventLogger
import com.dortanex.zdk.ZDKErrorType
import java.util.UUID

internal object OnityFramework {
    /**
     * Serves as the log tag for every log call here and as the HelperLocator key in initFramework.
     */
    internal val className = OnityFramework::class.java.canonicalName

    /**
     * Name of the private SharedPreferences file that holds the framework password.
     */
    private const val DORTANEX_PREFERENCES_KEY = "Dortanex Preferences"
    private const val ONITY_FRAMEWORK_PASSWORD_KEY = "Onity Framework Password Key"
    /**
     * Copied onto each discovery request as rssiFilterLevel in createDiscoveryRequest.
     */
    private const val RSSI_FILTER_LEVEL = -80
    /**
     * Copied onto each discovery request as rssiAverageParam in createDiscoveryRequest.
     */
    private const val RSSI_AVERAGE_PARAM = 0.75f

    /**
     * Initializes the Onity framework if needed. If initialization fails, the Onity framework is reset and
     * initialized again. If the framework is still unavailable afterwards, a `RuntimeException` is thrown and
     * the user will have to reinstall the application.
     */
    @Synchronized
    private fun ensureFrameworkInitialized(context: Context, keyStore: Key.Store) {
        // Reads TRFramework.sharedInstance() fresh each time, so this reflects the framework's
        // current state rather than a cached flag.
        val onityAlreadyInitialized = FrameworkWrapper.onityFrameworkInstance != null
        // A store in PENDING_SETUP starts the framework again even when an instance already
        // exists, so setup always runs against a freshly started framework.
        val shouldInitialize = !onityAlreadyInitialized || keyStore.state == Key.StoreState.PENDING_SETUP
        if (!shouldInitialize) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ONITY_INIT_FRAMEWORK_ALREADY_INITIALIZED")
            return
        }

        val applicationContext = context.applicationContext
        val initOptions = OnityUtil.frameworkInitOptions(passiveScanning = false)
        // The same password is returned on every call once it has been stored, so every start uses
        // the same value for the life of the install.
        val password = getFrameworkPassword(applicationContext)

        // These are local functions rather than values, so each call to them runs the framework
        // call again.
        fun initError() = FrameworkWrapper.onityInitFramework(applicationContext, password, initOptions)
        fun resetError( ) = FrameworkWrapper.onityResetFramework(applicationContext)
        // This tries to start the framework. If that fails and a reset then succeeds, it tries to
        // start it a second time and reports the result of that second try. A non-null result
        // means the second start also failed, and it is logged below.
        fun frameworkError() = if (initError() == null) null
                               else if (resetError() == null) initError()
                               else null

        frameworkError()?.let {
            val message = "ERROR_CALL_ONITY_INIT_FRAMEWORK ${it.errorMessage}"
            DortanexLog.serverLog( className, DortanexLog.LogLevel.ERROR, message, it.exception, true)
        }

        // The value is thrown away; the getter is read only because it throws a RuntimeException
        // when no shared instance exists after the attempts above. This turns an unusable
        // framework into a hard failure here rather than later.
        FrameworkWrapper.onityFrameworkInstanceOrThrow

        val message = "INFO_DID_ONITY_INIT_FRAMEWORK"
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
    }

    /**
     * Synchronized together with ensureFrameworkInitialized so that two threads cannot start the
     * framework at the same time.
     */
    @Synchronized
    fun initFramework(context: Context, keystore: Key.Store): OnityFramework {
        val helperKey = className

        // A registered entry means the framework has already been set up. It is then returned
        // without touching the framework again, even if the key store state has changed since.
        val existingOnity = HelperLocator.fetch(helperKey)
        if (existingOnity != null && existingOnity is OnityFramework) {
            return existingOnity
        } else {
            // The framework is started before the object is registered, so a throw from
            // ensureFrameworkInitialized leaves nothing registered and a later call tries again.
            ensureFrameworkInitialized(context, keystore)
            HelperLocator.register(helperKey, OnityFramework, false)
            return OnityFramework
        }
    }

    private fun getFrameworkPassword(applicationContext: Context): String {
        val preferences = applicationContext.getSharedPreferences(DORTANEX_PREFERENCES_KEY, Context.MODE_PRIVATE)

        // A null result means no password has been stored yet, which is the case on first use
        // after install or after the app data is cleared.
        val existingPassword = preferences.getString(ONITY_FRAMEWORK_PASSWORD_KEY, null)
        if (existingPassword != null) {
            return existingPassword
        }

        // A random UUID string serves as the password. apply() writes it in the background, and
        // this call returns the new value straight away.
        val newPassword = UUID.randomUUID().toString()
        preferences.edit().putString(ONITY_FRAMEWORK_PASSWORD_KEY, newPassword).apply()
        return newPassword
    }

    /**
     * Every member that reads onity throws a RuntimeException when the framework has not been
     * started.
     */
    internal val onity get() = FrameworkWrapper.onityFrameworkInstanceOrThrow

    val localDeviceSerialNumber: String? get() = FrameworkWrapper.getLocalDeviceSerialNumber(onity)

    val syncUrl: String get() {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_GET_SYNC_URL")
        return onity.syncUrl
    }

    val isBTLESupported: Boolean get() {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_IS_BLE_SUPPORTED")
        return onity.isBTLESupported
    }

    /**
     * The device counts as authorized once the framework reports a local serial number. A serial
     * number that Utils.isEmpty reports as empty means a server authorization is still needed.
     */
    fun needsAuthorizationWithServer(): Boolean {
        val serialNumber = localDeviceSerialNumber
        val needsAuth = Utils.isEmpty(serialNumber)
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO,  "INFO_ONITY_NEEDS_AUTHORIZATION Needs auth: $needsAuth")
        return needsAuth
    }

    fun authorize(
            context: Context,
            keystore: Key.Store,
            syncUrl: String,
            authCode: String,
            pinCode: String,
            completion: (ZDKErrorType?, String?) -> Unit
    ) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ONITY_AUTHORIZE")

        // The framework is started first, so authorize also works when initFramework has not been
        // called.
        ensureFrameworkInitialized(context, keystore)

        // When the device is already authorized, the server is not contacted and completion
        // reports success with an empty message.
        if (!needsAuthorizationWithServer()) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ONITY_AUTHORIZE_SUCCESS")
            completion(null, "")
            return
        } else {
            FrameworkWrapper.authorizeWithRecovery(onity, authCode, syncUrl, pinCode, completion)
        }
    }

    fun removeAuthorizations(
            completion: (ZDKErrorType?, String?) -> Unit
    ) {
        FrameworkWrapper.removeAuthorizations(onity, completion)
    }

    //
    // Precondition checks for scanning; if we fail a precondition, we will error out.
    //
    fun startScanning(pinCode: String, listener: com.dortanex.zdk.Key.OnScanListener) {
        // The checks run in this order: BLE support, then server authorization, then the
        // asynchronous count of authorized locks. The first check that fails is the only error the
        // listener receives.
        if (!isBTLESupported) {
            listener.onScanFailed(ZDKErrorType.BLUETOOTH_ERROR)
            return
        }

        if (needsAuthorizationWithServer()) {
            listener.onScanFailed(ZDKErrorType.KEYSTORE_SETUP_ERROR)
            return
        }

        // The count arrives asynchronously, so scanning starts inside the callback. A count of
        // zero or less stops the scan before any discovery starts.
        FrameworkWrapper.countAuthorizedLocks(onity) {
            if (it <= 0) {
                val message = "WARN_ONITY_NEEDS_AUTHORIZATION: cannot start scan now"
                DortanexLog.serverLog(className, DortanexLog.LogLevel.WARN, message)
                listener.onScanFailed(ZDKErrorType.KEYSTORE_SETUP_ERROR)
                return@countAuthorizedLocks
            }

            // Any running discovery is stopped before the new one starts, so only the newest
            // request reports to a listener.
            FrameworkWrapper.stopScanning(onity)
            val discoveryRequest = FrameworkWrapper.createDiscoveryRequest(pinCode, listener)
            FrameworkWrapper.startScanning(onity, discoveryRequest)
        }
    }

    fun stopScanning() {
        FrameworkWrapper.stopScanning(onity)
    }

    //
    // Precondition checks for syncing; if we fail a precondition, we will not sync.
    //
    fun requestSyncIfNeeded(
            force: Boolean,
            fullSync: Boolean,
            syncCallback: (ZDKErrorType?, String?) -> Unit
    ) {
        // The SyncState checks decide whether a sync runs at all. A skipped sync still calls
        // syncCallback with no error and an empty message, so callers cannot tell it apart from a
        // successful sync.
        FrameworkWrapper.SyncState.checkPrerequisites(onity, force) {
            if (!it.shouldSync) {
                syncCallback(null, "")
            } else {
                FrameworkWrapper.requestSync(onity, fullSync, syncCallback)
            }
        }
    }

    fun cancelRequest(
            lock: OnityLock,
            completion: () -> Unit
    ) {
        // The framework cancels by TRDevice, so the OnityLock wrapper is unwrapped here.
        FrameworkWrapper.cancelRequest(onity, lock.onityLock, completion)
    }

    fun listAuthorizedLocks(
            pinCode: String,
            completion: (List<OnityLock>, ZDKErrorType?, String?) -> Unit
    ) {
        FrameworkWrapper.listAuthorizedLocks(onity, pinCode, completion)
    }

    fun openLock(
            lock: OnityLock,
            pinCode: String,
            keyId: String,
            completion: (ZDKErrorType?) -> Unit
    ) {
        FrameworkWrapper.openLock(onity, lock, pinCode, keyId, completion)
    }

    internal object FrameworkWrapper {
        /**
         * May return null; shouldQuickAuth treats null as no signal and rejects quick
         * authorization.
         */
        fun getOnityAverageRssiValue(lock: TRDevice): Int? =
            lock.averageRssiValue.also {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_GET_AVERAGE_RSSI_VALUE ${it}")
            }

        val onityFrameworkInstance: TRFramework? get() = TRFramework.sharedInstance()

        /**
         * Logs an error and throws instead of returning null. Callers therefore never have to
         * handle a missing framework; they fail at this point instead.
         */
        val onityFrameworkInstanceOrThrow: TRFramework get() {
            val onityFramework = onityFrameworkInstance
            if (onityFramework == null) {
                DortanexLog.serverLog( className, DortanexLog.LogLevel.ERROR, "ERROR_ONITY_CANNOT_ACCESS_FRAMEWORK", null, true)
                throw RuntimeException("Unable to initialize or reset Onity framework; according to Onity's documentation, this cannot happen. Please restart reality or re-install application")
            }
            return onityFramework
        }

        fun onityInitFramework(applicationContext: Context, password: String, initOptions: TRFramework.InitOptions): TRError? {
            val message = "INFO_CALL_ONITY_INIT_FRAMEWORK"
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)

            // A null TRError means the framework started. A non-null one is logged and handed back
            // to ensureFrameworkInitialized, which decides whether to reset.
            val error = TRFramework.initFramework(applicationContext, password, initOptions)
            if(error != null)  {
                val message = "ERROR_ONITY_CALL_INIT_FRAMEWORK ${error.errorMessage}"
                DortanexLog.serverLog(className,DortanexLog.LogLevel.ERROR, message, error.exception, true)
            }

            return error
        }

        fun onityResetFramework(applicationContext: Context?): TRError? {
            val message = "INFO_ONITY_CALL_RESET_FRAMEWORK"
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)

            // Called only after a failed start. A null result lets ensureFrameworkInitialized try
            // to start the framework once more.
            val error = TRFramework.resetSharedFramework(applicationContext)
            if(error != null)  {
                val message = "ERROR_ONITY_CALL_RESET_FRAMEWORK ${error.errorMessage}"
                DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, error.exception, true)
            }

            return error
        }

        //
        // Network operations; responses must be mapped to DortanexErrors.
        //
        fun authorizeWithRecovery(fw: TRFramework, authCode: String, syncUrl: String, pinCode: String, completion: (ZDKErrorType?, String?) -> Unit) {
            // With 3 attempts remaining, an invalidated authorization can be retried three times.
            // Counting the first call, setAuthorizationCode runs at most four times (3, 2, 1, 0)
            // before the error is reported. Any final TRError is mapped to a ZDKErrorType and a
            // message here.
            authorizeWithRecoveryRecursive(fw, authCode, syncUrl, pinCode, 3/*attemptsRemaining*/) { trError: TRError? ->
                if(trError != null) {
                    val errorMessage = OnityUtil.getErrorMessageFromTRError(trError)
                    val message = "ERROR_ONITY_AUTHORIZE ${errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, trError.exception, true)
                    completion(OnityUtil.zcpErrorFromErrorCode(trError.errorCode), errorMessage)
                } else {
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ONITY_AUTHORIZE_SUCCESS")
                    completion(null, "")
                }
            }
        }

        fun authorizeWithRecoveryRecursive(fw: TRFramework, authCode: String, syncUrl: String, pinCode: String, attemptsRemaining: Int, completion: (TRError?) -> Unit) {
            // If the authorization has been invalidated, remove all authorizations and try again while attempts remain.
            val message = "INFO_CALL_ONITY_SET_AUTHORIZATION_CODE" + " $attemptsRemaining attempts remaining"
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)

            // Each attempt sends the same auth code, sync URL and PIN. Only the counter of
            // remaining attempts changes between retries.
            fw.setAuthorizationCode(
                    authCode,
                    syncUrl,
                    pinCode
            ) {error ->
                if (error == null) {
                    val message = "INFO_DID_ONITY_SET_AUTHORIZATION_CODE"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                    // After a successful authorization a full sync is requested straight away. Its
                    // result, error or null, becomes the result of the whole authorization.
                    requestSync(fw, true) { syncError: TRError? -> completion(syncError) }
                    return@setAuthorizationCode
                } else {
                    val message = "ERROR_CALL_ONITY_SET_AUTHORIZATION_CODE" + " ${error.errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message,null, true )
                    // Only an AuthorizationInvalidated error with attempts left leads to a retry.
                    // Every other error, and an invalidated one once the count reaches 0, goes
                    // directly to completion.
                    if (error.errorCode == TRFrameworkError.TRFrameworkErrorAuthorizationInvalidated && attemptsRemaining != 0) {
                        val message = "INFO_CALL_ONITY_REMOVE_AUTHORIZATIONS"
                        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                        // Old authorizations are removed before the retry. If the removal fails,
                        // its error ends the chain, and the authorization error is not reported.
                        fw.removeAuthorizations {error ->
                            if (error != null) {
                                val message = "ERROR_CALL_ONITY_REMOVE_AUTHORIZATIONS" + " ${error.errorMessage}"
                                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message, null, true )
                                completion(error)
                                return@removeAuthorizations
                            }
                            val message = "INFO_ONITY_CALL_REMOVE_AUTHORIZATIONS_SUCCESS"
                            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                            // Recursing inside the removal callback makes the retries strictly
                            // sequential, each one starting only after the previous removal has
                            // finished.
                            authorizeWithRecoveryRecursive(fw, authCode, syncUrl, pinCode, attemptsRemaining - 1, completion)
                        }
                        return@setAuthorizationCode
                    }
                    completion(error)
                }
            }
        }

        /**
         * Requests a sync of all authorizations from the Onity framework. If an error occurs, it is delivered into
         * the syncCallback function.
         */
        fun requestSync(fw: TRFramework, fullSync: Boolean, syncCallback: (ZDKErrorType?, String?) -> Unit) {
            // The explicitly typed TRError? lambda selects the lower-level overload below. This
            // overload then maps its error into a ZDKErrorType and a message.
            requestSync(fw, fullSync) { error: TRError? ->
                if (error == null) {
                    syncCallback(null, "")
                    return@requestSync
                }
                syncCallback(OnityUtil.zcpErrorFromErrorCode(error.errorCode), OnityUtil.getErrorMessageFromTRError(error))
            }
        }

        fun requestSync(fw: TRFramework, fullSync: Boolean, syncCallback: (TRError?) -> Unit) {
            // fullSync picks TRSyncTypeFull; otherwise TRSyncTypeActivity is requested.
            val syncType = if (fullSync) TRSyncType.TRSyncTypeFull else TRSyncType.TRSyncTypeActivity
            val request = TRSyncRequest.requestWithSyncType(syncType)
            // The completion callback is attached before the request is submitted, so the result
            // of the sync is always delivered to this request's callback. It logs the outcome and
            // passes the raw TRError, or null, to syncCallback.
            request.syncCompletedCallback = {error: TRError? ->
                if (error != null) {
                    val message = "ERROR_CALL_ONITY_REQUEST_SYNC_WITH_SERVER ${error.errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, null, true)
                } else {
                    val message = "INFO_DID_ONITY_REQUEST_SYNC_WITH_SERVER"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                }
                syncCallback(error)
            }

            val message = "INFO_CALL_ONITY_REQUEST_SYNC_WITH_SERVER"
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)

            fw.requestSyncWithServer(request)
        }

        /**
         * Starts discovering locks with the given request; results are delivered to the request's delegate.
         */
        fun startScanning(fw: TRFramework, discoveryRequest: TRDiscoveryRequest) {
            DortanexLog.serverLog (className, DortanexLog.LogLevel.INFO, "INFO_CALL_ONITY_START_DISCOVERY")
            fw.startDiscovery(discoveryRequest)
        }

        /**
         * Stops scanning.
         */
        fun stopScanning(fw: TRFramework) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_STOP_DISCOVERY")
            fw.stopDiscovery()
        }

        fun countAuthorizedLocks(fw: TRFramework, completion: (Long) -> Unit) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_COUNT_AUTHORIZED_LOCKS")
            fw.countAuthorizedDevices { count: Int, error: TRError? ->
                val intCount = count.toLong()
                if (error != null) {
                    val message = "ERROR_ONITY_CALL_LIST_AUTHORIZED_LOCKS ${error.errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, error.exception)
                } else {
                    val message = "INFO_ONITY_CALL_COUNT_AUTHORIZED_LOCKS_SUCCESS Authorized locks: ${intCount}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                }
                completion(intCount)
            }
        }

        /**
         * Cancel the ongoing open request for the given lock.
         */
        fun cancelRequest(fw: TRFramework, lock: TRDevice, completion: () -> Unit) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_CANCEL_REQUEST")
            // completion takes no arguments, so whatever the framework passes back on cancellation
            // is dropped.
            fw.cancelRequest(lock) {
                completion()
            }
        }

        /**
         * Lists all locks owned by the given framework, mapping errors if they are encountered.
         */
        fun listAuthorizedLocks(fw: TRFramework, pinCode: String, completion: (List<OnityLock>, ZDKErrorType?, String?) -> Unit) {
            DortanexLog.serverLog (className,DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_LIST_AUTHORIZED_LOCKS")
            fw.listAuthorizedDevices { locks, error ->
                val locks = locks.map { OnityLock(it) }

                if (error != null) {
                    val message = "ERROR_ONITY_CALL_LIST_AUTHORIZED_LOCKS ${error.errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message,error.exception, true)
                        completion(locks, OnityUtil.zcpErrorFromErrorCode(error.errorCode), OnityUtil.getErrorMessageFromTRError(error))
                    return@listAuthorizedDevices
                }

                val message = "INFO_ONITY_CALL_LIST_AUTHORIZED_LOCKS_SUCCESS Authorized locks: ${locks.size}"
                DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
                completion(locks, null, "")
            }
        }

        /**
         * Removes the authorization code used for connecting to a given framework...
         */
        fun removeAuthorizations(fw: TRFramework, completion: (ZDKErrorType?, String?) -> Unit) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_REMOVE_AUTHORIZATION_CODE")
            // Removes every authorization the framework holds and passes back a mapped error or
            // success. Afterwards needsAuthorizationWithServer decides whether authorize has to
            // contact the server again.
            fw.removeAuthorizations { error ->
                if(error != null) {
                    val errorMessage = OnityUtil.getErrorMessageFromTRError(error)
                    val message = "ERROR_ONITY_CALL_RESET_AUTHORIZATIONS ${errorMessage}"
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, error.exception, true)
                    completion(OnityUtil.zcpErrorFromErrorCode(error.errorCode), errorMessage)
                } else {
                    DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO,  "INFO_ONITY_CALL_REMOVE_AUTHORIZATIONS_SUCCESS")
                    completion(null, "")
                }
            }
        }

        /**
         * Opens a lock using the Onity framework's SDK; this also includes mapping the error codes for usage
         * by external modules.
         */
        fun openLock(fw: TRFramework, lock: OnityLock, pinCode: String, keyId: String, completion: (ZDKErrorType?) -> Unit) {
            // Unwraps OnityLock and forwards to the TRDevice overload.
            openLock(fw, lock.onityLock, pinCode, keyId, completion)
        }

        fun openLock(fw: TRFramework, lock: TRDevice, pinCode: String, keyId: String, completion: (ZDKErrorType?) -> Unit) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_REQUEST_OPENLock: " + lock.deviceName)
           fw.requestOpen(lock, pinCode) { device, opened, error ->
               val event = OnityUtil.extractUnlockDataEvent(lock, keyId, opened, error)
               EventLogger.logUnlockAttempt(event)

               if (error != null) {
                   val message = "ERROR_ONITY_CALL_REQUEST_OPEN " + error.errorMessage
                   DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, error.exception, true)
                   completion(OnityUtil.zcpErrorFromErrorCode(error.errorCode))
                   return@requestOpen
               }
               else if (!opened) {
                   val message = "ERROR_ONITY_CALL_REQUEST_OPEN Failed to open lock: ${device?.deviceName ?: ""}"
                   DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, message, null, true)
                   completion(ZDKErrorType.UNLOCK_ERROR)
                   return@requestOpen
               }
               // A successful open ends the current discovery. The scan listener then hears
               // SCAN_ENDED if the framework calls discoveryEnded.
               fw.stopDiscovery()
               val message = "INFO_ONITY_CALL_REQUEST_OPEN_SUCCESS " + "Lock: ${lock.deviceName}"
               DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, message)
               completion(null)
            }
        }

        fun getOnityAccessCategory(lock: TRDevice): String {
            val accessCategory = lock.accessCategory
            val message = "INFO_ONITY_CALL_GET_ACCESS_CATEGORY '${accessCategory}'"
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, message)
            return accessCategory
        }

        fun isOnityDeadboltSet(lock: TRDevice): Boolean {
            val privacyDeadboltSet = lock.isPrivacyDeadboltSet
            DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_CALL_IS_PRIVACY_DEADBOLT_SET")
            return privacyDeadboltSet
        }

        fun getLocalDeviceSerialNumber(fw: TRFramework): String? {
            val message = "INFO_ONITY_CALL_GET_LOCAL_SERIAL"
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, message)
            return fw.localDeviceSerialNumber
        }

        //
        // Framework-specific states; these are used to reason about the current state of the framework when receiving calls
        // from Dortanex or from other modules.
        //
        /**
         *  Our sync precondition; [shouldSync] tells whether a sync should be performed in that state.
         */
        internal enum class SyncState(val shouldSync: Boolean, val description: String) {
            NOT_AUTHORIZED(false, "Framework is not authorized"),
            SYNC_ALREADY_IN_PROGRESS(false, "Framework is already performing a sync"),
            FORCE_UPDATE(true, "Forcing update"),
            CREDENTIALS_EXPIRED(true, "Framework credentials are expired"),
            ALREADY_AUTHORIZED(false, "Already authorized, nothing to update"),
            SHOULD_SYNC(true, "No permissions have been downloaded");

            companion object {
                /**
                 * The checks run in order: authorization, then an active sync, then force, then
                 * local device freshness, then the lock count. For example, force=true on an
                 * unauthorized device yields NOT_AUTHORIZED, and force=true during an active sync
                 * yields SYNC_ALREADY_IN_PROGRESS.
                 */
                fun checkPrerequisites(fw: TRFramework, forceSync: Boolean, completion: (SyncState) -> Unit) {
                    // This uses the outer needsAuthorizationWithServer, which reads the shared
                    // instance through onity rather than fw.
                    if (needsAuthorizationWithServer()) {
                        completion(NOT_AUTHORIZED)
                        return
                    }

                    if (fw.activeSyncRequest != null) {
                        completion(SYNC_ALREADY_IN_PROGRESS)
                        return
                    }

                    if (forceSync) {
                        completion(FORCE_UPDATE)
                        return
                    }

                    if (!fw.isLocalDeviceUpToDate ) {
                        completion(CREDENTIALS_EXPIRED)
                        return
                    }

                    // Reached only when the device is up to date. Zero authorized locks means no
                    // permissions are stored yet, so a sync is requested; any other count skips
                    // the sync.
                    countAuthorizedLocks(fw) {
                        if (it == 0L) {
                            completion(SHOULD_SYNC)
                        } else {
                            completion(ALREADY_AUTHORIZED)
                        }
                    }
                }
            }
        }

        /**
         * Our quick auth precondition; we can perform a quick authorization if all checks pass for a lock.
         */
        internal enum class QuickAuthAllowance(val isQuickAuthAllowed: Boolean, val description: String) {
            ALLOW(true, "Allow quick auth"),
            REJECT_TIMEOUT(false, "Scan has been ongoing for too long"),
            REJECT_PRIVACY_DEADBOLT(false, "Privacy deadbolt is set"),
            REJECT_ACCESS_CATEGORY(false, "Lock does not have correct access category"),
            REJECT_NO_SIGNAL(false, "No signal strength for lock"),
            REJECT_LOW_SIGNAL(false, "Signal strength too low");


            //
            // Quick authentication configuration flags:
            //
            companion object {
                /**
                 * Sixty seconds, in milliseconds, measured from the start of discovery.
                 */
                private const val QUICK_CONNECT_TIMEOUT = 60000L
                /**
                 * Compared with the lock's access category using exact, case-sensitive string
                 * inequality.
                 */
                private const val QUICK_CONNECT_ACCESS_CATEGORY = "guest"
                /**
                 * An average RSSI of exactly -100 still passes, because only values below the
                 * threshold are rejected; -101 gives REJECT_LOW_SIGNAL.
                 */
                private const val QUICK_CONNECT_RSSI_THRESHOLD = -100

                fun shouldQuickAuth(discoveryRequest: TRDiscoveryRequest, lock: TRDevice): QuickAuthAllowance {
                    // Elapsed milliseconds since discovery began. For example, 61000 is over the
                    // timeout, so quick authorization is rejected whatever the lock's state.
                    val discoveryTime = System.currentTimeMillis() - discoveryRequest.discoveryBeginTime

                    val result = when {
                        // Checks run in order: timeout, then privacy deadbolt, then access
                        // category, then signal strength. Only the first failing reason is reported.
                        discoveryTime > QUICK_CONNECT_TIMEOUT -> REJECT_TIMEOUT
                        isOnityDeadboltSet(lock) -> REJECT_PRIVACY_DEADBOLT
                        getOnityAccessCategory(lock) != QUICK_CONNECT_ACCESS_CATEGORY -> REJECT_ACCESS_CATEGORY
                        else -> {
                            val averageRssi = getOnityAverageRssiValue(lock)
                            when {
                                // A lock with no signal reading is rejected before the threshold
                                // comparison, which needs a number.
                                averageRssi == null -> REJECT_NO_SIGNAL
                                averageRssi < QUICK_CONNECT_RSSI_THRESHOLD -> REJECT_LOW_SIGNAL
                                else -> ALLOW
                            }
                        }
                    }

                    DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_ALLOW_QUICK_AUTH: $result")
                    return result
                }
            }
        }

        /**
         * Creates a scan request which discovers Onity locks, quick auths them, and then returns a list of available
         * locks.
         */
        fun createDiscoveryRequest(pinCode: String, completion: com.dortanex.zdk.Key.OnScanListener): TRDiscoveryRequest {
            // Each call builds a new request with the given PIN, so callers pass a fresh one to
            // startScanning every time.
            return TRDiscoveryRequest.discoveryRequest().apply {
                this.pinCodeForAuthentication = pinCode
                this.rssiAverageParam = RSSI_AVERAGE_PARAM
                this.rssiFilterLevel = RSSI_FILTER_LEVEL
                // The framework asks once per discovered lock; a lock is authenticated only when
                // shouldQuickAuth returns ALLOW.
                this.setDeviceShouldAuthenticateDelegate { request, lock ->
                    QuickAuthAllowance.shouldQuickAuth(request, lock).isQuickAuthAllowed
                }
                this.delegate = object: TRDiscoveryRequest.TRDiscoveryDelegate {
                    // Each callback delivers the full current list of nearby locks, wrapped as
                    // OnityLock, not just the locks that changed.
                    override fun nearbyDevicesChanged(rawLocks: ArrayList<TRDevice>) {
                        completion.onDiscoveredLocks(rawLocks.map { OnityLock(it) })
                    }

                    override fun discoveryStarted() {
                        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_SCAN_STARTED")
                        completion.onInfo(com.dortanex.zdk.Key.OnScanListener.ScanInfoType.SCAN_STARTED, null)
                    }

                    override fun discoveryEnded() {
                        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_SCAN_ENDED")
                        completion.onInfo(com.dortanex.zdk.Key.OnScanListener.ScanInfoType.SCAN_ENDED, null)
                    }

                    override fun discoveryError(scanHalted: Boolean, error: TRError) {
                        val dortanexError = OnityUtil.zcpErrorFromErrorCode(error.errorCode)

                        // A halted scan is reported as a failure. Otherwise the mapped error goes
                        // out as a SCAN_WARNING while discovery continues.
                        if (scanHalted) {
                            completion.onScanFailed(dortanexError)
                        } else {
                            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_SCAN_WARNING $error")
                            completion.onInfo(com.dortanex.zdk.Key.OnScanListener.ScanInfoType.SCAN_WARNING, dortanexError)
                        }
                    }
                }
            }
        }

    }
}
