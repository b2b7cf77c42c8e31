package com.dortanex.sdk.keystore.onity

import android.content.Context
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.AbstractUnlockHandler
import com.dortanex.sdk.keystore.KeyHandler
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockResult
import com.dortanex.sdk.keystore.UnlockState
import com.dortanex.zdk.Door
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType
import com.dortanex.zdk.Key as ZdkKey
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation for Onity key handling.
 */
internal class OnityKeyHandler private constructor(
    context: Context,
    keyStore: Key.Store
) : AbstractUnlockHandler(), KeyHandler {
    private val className = OnityKeyHandler::class.java.canonicalName
    private val framework: OnityFramework
    private val configuration: OnityConfiguration
    /**
     * Keyed by lock zuid and filled only by a successful synchronize, so getKeys returns an empty
     * list until then.
     */
    private val authorizedLocks = HashMap<String, OnityLock>()

    /**
     * Keeps track of a current unlocking process.
     */
    private var unlockState: UnlockState

    init {

        framework = OnityFramework.initFramework(context, keyStore)
        // Pin, registration code and registration URL are copied once here; later changes to the
        // keystore do not reach this configuration.
        configuration = OnityConfiguration(
            keyStore.pin, keyStore.registrationCode, keyStore.registrationUrl
        )
        // Starting at NOT_STARTED lets the first scan through.
        unlockState = UnlockState.NOT_STARTED
    }

    private fun fetchAuthorizedLocks(listener: KeyHandler.OnSynchronizeListener) {
        framework.listAuthorizedLocks(configuration.pinCode) { locks: List<OnityLock>, type: ZDKErrorType?, message: String? ->
            if (type != null) {

                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ONITY_REQUEST_SYNC $message",
                    null,
                    true
                )

                listener.onFailure(type.value, message.orEmpty())
            } else {

                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_ONITY_REQUEST_SYNC_SUCCESS Found " + locks.size + " locks: " + locks
                        .joinToString(transform = { lock -> lock.title })
                )

                // Clearing before putAll drops locks the server no longer lists. associateBy keeps
                // the last lock when two share a zuid.
                authorizedLocks.clear()
                authorizedLocks.putAll(
                    locks.associateBy { it.zuid }
                )
                listener.onSuccess()
            }
        }
    }

    /**
     * Scans for locks and unlocks on the first lock matching an optional filter for its zuid.
     *
     * @param device  A [Device.Data] object encapsulating the data about the device that is
     * calling this method.
     * @param key     A [Key.Data] object encapsulating the data about the key that is
     * calling this method.
     * @param doorZuid An optional filter for the zuid of the door that needs to be unlocked.
     * @param listener An [ZdkKey.OnUnlockListener] that will be notified about the unlocking process.
     */
    private fun scanAndUnlock(
        device: Device.Data, key: Key.Data, doorZuid: String?, listener: ZdkKey.OnUnlockListener
    ) {
        val data = UnlockData()
        scan(
            device,
            key,
            object : ZdkKey.OnScanListener {
                override fun onDiscoveredLocks(locks: List<Door>) {
                    // Takes the first OnityLock whose zuid matches doorZuid, or the first
                    // OnityLock of any zuid when doorZuid is null. If nothing in this batch
                    // matches, the unlock listener gets no callback for it.
                    locks.firstOrNull {
                        (doorZuid == null || doorZuid == it.zuid) &&
                                it is OnityLock
                    }?.let {
                        // The filter above already requires an OnityLock, so this cast never
                        // yields null for a found lock.
                        unlock(it as OnityLock?, key.id, listener)
                    }
                }

                // A scan failure, SERVICE_BUSY included, is reported as an unlock failure with an
                // empty UnlockData.
                override fun onScanFailed(errorCode: ErrorType) {
                    listener.onUnlockFailed(errorCode, data)
                }

                override fun onInfo(infoType: ZdkKey.OnScanListener.ScanInfoType, errorCode: ErrorType?) {
                }

            }
        )
    }

    fun setUnlockState(value: UnlockState) {
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "Unlocking state: $value"
        )
        unlockState = value
    }

    fun synchronizeLockActivitiesWithOnityCloud() {
        this.framework.requestSyncIfNeeded(
            false,
            false
        ) { type: ZDKErrorType?, message: String? ->
            if (type != null) {
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.WARN,
                    "WARN_ONITY_SYNC_LOCK_ACTIVITIES_WITH_CLOUD_FAILED: $type: '$message'"
                )
            }
        }
    }

    /**
     * Queries the registration state of the Onity framework held by this instance.
     *
     * @param context A [Context] of the caller; not used.
     */
    fun ensureInstanceIsInitialized(context: Context) {
        // The registration result is discarded.
        this.isRegistered()
    }

    /**
     * Retrieves the [LocalKey] for all the authorized locks.
     *
     * @return A [List] of [LocalKey]s assigned to this lock location.
     */
    override fun getKeys(): List<LocalKey?> {

        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_ONITY_GET_KEYS, LocalKey count: " + authorizedLocks.size
        )

        // One LocalKey per authorized lock, in the map's iteration order.
        return authorizedLocks.values.map { lock ->

            DortanexLog.serverLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_ONITY_GET_KEYS_FROM_THIRD_PARTY_SDK_INFO" +
                        " KeyZuid: ${lock.onityLock.keyZuid}" +
                        " Access to locks: ${lock.onityLock.deviceName}"
            )

            lock.toDortanexKey()
        }
    }

    /**
     * Checks whether the current [KeyHandler] has successfully completed the *register()* operation.
     *
     * @return *true* in case registration has been executed successfully for this service
     * provider.
     */
    override fun isRegistered(): Boolean {
        // Registered means the framework reports no pending authorization with the server.
        return !framework.needsAuthorizationWithServer()
    }

    override fun register(
        context: Context, keystore: Key.Store, listener: KeyHandler.OnRegisterListener
    ) {
        // getKeys() is called only for the count, but it also writes one server log entry per
        // authorized lock.
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_START_ONITY_REGISTER_KEYSTORES " + getKeys().size + " Keys"
        )

        // Authorization uses the values captured in configuration when this handler was built,
        // alongside the keystore passed in here.
        framework.authorize(
            context,
            keystore,
            configuration.syncDns,
            configuration.authCode,
            configuration.pinCode
        ) { errorType: ZDKErrorType?, errorMessage: String? ->
            if (errorType != null) {
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ONITY_REGISTER_KEYSTORES $errorMessage",
                    null,
                    true
                )

                listener.onFailure(errorType.value, errorMessage.orEmpty())
            } else {
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_FINISHED_ONITY_REGISTER_KEYSTORES"
                )
                listener.onSuccess()
            }
        }
    }

    /**
     * Starts a scanning process for locks in proximity for this service provider.
     *
     * When the scanning is complete or unable to be performed, the [ZdkKey.OnScanListener] will be
     * notified with the lifecycle events.
     *
     * @param device  A [Device.Data] object encapsulating the data about the device that is
     * calling this method.
     * @param key     A [Key.Data] object encapsulating an optional filter for the specific key to
     * retrieve.
     * @param listener An [ZdkKey.OnScanListener] that will be notified with the result of the scan.
     */
    override fun scan(device: Device.Data?, key: Key.Data?, listener: ZdkKey.OnScanListener) {
        // A second scan is refused with SERVICE_BUSY while the state is anything but NOT_STARTED.
        // After this, the state goes back to NOT_STARTED only through onScanFailed or
        // stopScan/stopUnlock; SCAN_ENDED leaves it STARTED.
        if (unlockState != UnlockState.NOT_STARTED) {
            // The scanning service is busy
            listener.onScanFailed(ZDKErrorType.SERVICE_BUSY)
        } else {
            setUnlockState(UnlockState.STARTED)

            framework.startScanning(configuration.pinCode, object : ZdkKey.OnScanListener {
                private fun getLockTitles(doors: List<Door>): String {
                    return doors.joinToString(transform = { door: Door -> door.title ?: "" })
                }

                override fun onDiscoveredLocks(locks: List<Door>) {
                    // With no key, every discovered lock is passed on. With a key, only locks
                    // whose zuid is in key.doorIds are kept, so an empty doorIds forwards an empty
                    // list, which is logged as "Keep None".
                    val availableLocks = if (key == null) locks else locks.filter {
                        key.doorIds.contains(
                            it.zuid
                        )
                    }

                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_ONITY_DISCOVERED_LOCKS Lock: " + this.getLockTitles(
                            locks
                        ) + ", Keep " + if (availableLocks.isEmpty()) " None" else this.getLockTitles(
                            availableLocks
                        )
                    )

                    listener.onDiscoveredLocks(availableLocks)
                }

                override fun onInfo(
                    infoType: ZdkKey.OnScanListener.ScanInfoType, errorCode: ErrorType?
                ) {
                    listener.onInfo(infoType, errorCode)
                    // The SCAN_ENDED info is forwarded first. Then lock activity is pushed to the
                    // cloud, and a failure there is only logged as a warning.
                    if (infoType === ZdkKey.OnScanListener.ScanInfoType.SCAN_ENDED) {
                        synchronizeLockActivitiesWithOnityCloud()
                    }
                }

                override fun onScanFailed(errorCode: ErrorType) {
                    DortanexLog.serverLog(
                        className,
                        DortanexLog.LogLevel.ERROR,
                        "ERROR_ONITY_SCAN_FAILED " + errorCode.message,
                        null,
                        true
                    )

                    // The state is reset before the caller is notified, so the caller can start a
                    // new scan from inside onScanFailed.
                    setUnlockState(UnlockState.NOT_STARTED)
                    listener.onScanFailed(errorCode)
                }
            })
        }
    }

    /**
     * Stops a scanning or unlocking process for locks already in progress for this service provider.
     *
     * @param device A [Device.Data] object encapsulating the data about the device that is
     * calling this method.
     * @param key    A [Key.Data] object encapsulating an optional filter for the specific key to
     * use.
     */
    override fun stopScan(device: Device.Data?, key: Key.Data?) {
        // The state is reset before the framework stops, so a scan can be started again right
        // after this returns.
        setUnlockState(UnlockState.NOT_STARTED)
        framework.stopScanning()
    }

    override fun stopUnlock(device: Device.Data?, key: Key.Data) {
        // Stopping an unlock is the same as stopping the scan it runs on.
        this.stopScan(device, key)
    }

    /**
     * Run any synchronization processes with the locks.
     *
     * Calls onSuccess after the synchronization has finished and the authorized locks have been
     * fetched.
     *
     * @param context  The [Context] of the caller.
     * @param listener A [KeyHandler.OnSynchronizeListener] that will be notified of the
     * synchronization outcome.
     */
    override fun synchronize(context: Context, listener: KeyHandler.OnSynchronizeListener) {

        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_ONITY_REQUEST_SYNC")

        framework.requestSyncIfNeeded(
            true, true
        ) { errorType: ZDKErrorType?, errorMessage: String? ->
            if (errorType != null) {

                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ONITY_REQUEST_SYNC $errorMessage",
                    null,
                    true
                )

                listener.onFailure(errorType.value, errorMessage.orEmpty())
            } else {
                // Authorized locks are fetched only after the sync succeeds, so the listener gets
                // exactly one callback from either this branch or the failure branch.
                fetchAuthorizedLocks(listener)
            }
        }
    }

    /**
     * Scans for locks and unlocks the first Onity lock that is discovered.
     *
     * @param device   A [Device.Data] object encapsulating the data about the device that is
     * calling this method.
     * @param key      A [Key.Data] object encapsulating the data about the key that is
     * performing this unlock action.
     * @param listener An [ZdkKey.OnUnlockListener] that will be notified about the unlocking process.
     */
    override fun unlock(device: Device.Data, key: Key.Data, listener: ZdkKey.OnUnlockListener) {
        scanAndUnlock(
            device, key, null, listener
        )
    }

    /**
     * Resets this service provider's registration status.
     *
     * @param context  The [Context] of the caller.
     * @param listener An [KeyHandler.OnUnregisterListener] that will be notified about the
     * unregister process.
     */
    override fun unregister(context: Context, listener: KeyHandler.OnUnregisterListener) {

        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.INFO,
            "INFO_START_ONITY_UNREGISTER_KEYSTORES"
        )

        // This calls the framework directly, not stopScan, so unlockState is left as it was.
        framework.stopScanning()

        framework.removeAuthorizations { errorType: ZDKErrorType?, errorMessage: String? ->
            if (errorType != null) {

                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.ERROR,
                    "ERROR_ONITY_UNREGISTER_KEYSTORES $errorMessage",
                    null,
                    true
                )

                // The FINISHED marker is logged on failure too, so every START has a matching
                // FINISHED in the server log.
                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_FINISHED_ONITY_UNREGISTER_KEYSTORES"
                )
                listener.onFailure(errorType.value, errorMessage.orEmpty())
            } else {

                DortanexLog.serverLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_FINISHED_ONITY_UNREGISTER_KEYSTORES"
                )

                listener.onSuccess()
            }
        }
    }

    /**
     * Performs the unlock action on the given [Door].
     * Unlocks directly if a scan is in progress and the door is an [OnityLock], otherwise scans
     * for the door first.
     *
     * @param device   A [Device.Data] object encapsulating the data about the device that is
     * calling this method.
     * @param key      A [Key.Data] object encapsulating the data about the key that is
     * performing this unlock action.
     * @param door     A [Door] to unlock.
     * @param listener An [ZdkKey.OnUnlockListener] that will be notified about the unlocking process.
     */
    override fun unlock(device: Device.Data, key: Key.Data, door: Door, listener: ZdkKey.OnUnlockListener) {
        // Unlocks directly only while the state is STARTED and the door is already an OnityLock.
        // Otherwise it goes through scanAndUnlock, whose scan reports SERVICE_BUSY through
        // onUnlockFailed if the state is not NOT_STARTED.
        if (unlockState == UnlockState.STARTED && door is OnityLock) {
            unlock(door, key.id, listener)
        } else {
            // The lock has not been discovered previously, scan for it and unlock it once discovered
            scanAndUnlock(device, key, door.zuid, listener)
        }
    }

    /**
     * Performs the unlock action on the given lock.
     *
     * @param lock      A [OnityLock] to the [Door] to unlock.
     * @param keyId     The id of the [Key].
     * @param listener  An [ZdkKey.OnUnlockListener] that will be notified about the unlocking
     * process.
     */
    private fun unlock(lock: OnityLock?, keyId: String, listener: ZdkKey.OnUnlockListener) {
        val data = UnlockData()
        // A null lock fails at once with UNLOCK_ERROR and an empty UnlockData, without reaching
        // the framework.
        if (lock == null) {
            // No lock to unlock
            listener.onUnlockFailed(ZDKErrorType.UNLOCK_ERROR, data)
            return
        }
        framework.openLock(
            lock, configuration.pinCode, keyId
        ) { result: ZDKErrorType? ->
            val unlockResult = UnlockResult()
            unlockResult.keyZuid = lock.onityLock.keyZuid

            result.let {
                // A null result from openLock means success; any error type is forwarded to
                // onUnlockFailed as is.
                if (it != null) {
                    unlockResult.errorMessage = it.message
                    listener.onUnlockFailed(it, data)
                } else {
                    listener.onUnlock(data)
                }
            }
        }
    }

    companion object {
        /**
         * One handler per keystore id. A later getInstance with the same id returns the cached
         * handler, which keeps the framework and configuration built from the first keyStore and
         * ignores the new context and keyStore.
         */
        private val keyHandlerInstances: MutableMap<Long, KeyHandler> = ConcurrentHashMap()

        fun getInstance(
            context: Context, keyStore: Key.Store
        ): KeyHandler {
            var keyHandler = keyHandlerInstances[keyStore.id]

            if (keyHandler == null) {
                keyHandler = OnityKeyHandler(context, keyStore)
            }

            keyHandlerInstances[keyStore.id] = keyHandler

            return keyHandler!!
        }
    }
}
