/*
 * Drives ASSA Mobile Keys BLE reader sessions for each key passed to startDiscovery. That call
 * fetches a reader connection controller, replaces the broadcast callback and registers a listener
 * that turns every closed or failed reader connection into an UnlockResult, UnlockEventData and
 * UnlockData through AssaKeyUtil, then hands them to the caller's completion. Scanning is not
 * started directly: a ScanDelegate goes to BluetoothScanWrangler, and its startScan, stopScan,
 * pauseUnlock and resumeUnlock map onto foreground scanning, unregister-and-stop, and removing or
 * restoring the root opening trigger. The controller, callback and saved trigger are single
 * object-wide fields, so a later startDiscovery replaces what earlier delegates act on.
 */
package com.dortanex.sdk.keystore.assa

import android.content.Context
import com.assaabloy.mobilekeys.api.DeviceEligibilityException
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ScanMode
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.keystore.BluetoothScanWrangler
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockResult

/**
 * Helper for ASSA BLE scanning operations.
 */
object AssaScanHelper {
    private val className = AssaScanHelper::class.java.canonicalName

    /**
     * Set on every startDiscovery and null before the first one; every call below uses safe calls,
     * so while it is null they silently do nothing.
     */
    internal var readerConnectionController: ReaderConnectionController? = null
    /**
     * Holds the receiver that feeds reader events to the listener; assaInitController tells the
     * previous instance to unregister before replacing it.
     */
    private var readerConnectionCallback: ReaderConnectionCallback? = null

    // For BluetoothScanWrangler
    private val scanDelegates = mutableMapOf<Key.Data, BluetoothScanWrangler.ScanDelegate>()
    /**
     * Shared by all delegates: pauseUnlock stores the first trigger it took off the root trigger
     * here, and resumeUnlock puts it back and clears it.
     */
    internal var savedOpeningTrigger: OpeningTrigger? = null

    @Throws(ExceptionInInitializerError::class)
    private fun assaInitController(context: Context) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_INIT_CONTROLLER")
        this.readerConnectionController = AssaApi.getReaderConnectionController()
        // The old callback is unregistered before the field is overwritten, because once it is
        // replaced nothing holds a reference that could still unregister it.
        this.readerConnectionCallback?.unregisterReceiver()
        this.readerConnectionCallback = ReaderConnectionCallback(context)
    }

    /**
     * Does nothing when assaInitController has not yet created a callback.
     */
    private fun assaRegisterListener(readerConnectionListener: ReaderConnectionListener) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_REGISTER_LISTENER")
        readerConnectionCallback?.registerReceiver(readerConnectionListener)
    }

    internal fun assaAddUnlockTrigger(openingTrigger: OpeningTrigger) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_ADD_UNLOCK_TRIGGER")
        // Clearing first means the given trigger replaces whatever the root trigger held, instead
        // of another one being added on each resume.
        readerConnectionController?.scanConfiguration?.rootOpeningTrigger?.clear()
        readerConnectionController?.scanConfiguration?.rootOpeningTrigger?.add(openingTrigger)
    }

    internal fun assaRemoveUnlockTriggers(): List<OpeningTrigger> {
        // The list is read before clearing and returned so the caller can restore a trigger later;
        // a missing controller, configuration or root trigger yields an empty list.
        val openingTriggers = readerConnectionController?.scanConfiguration?.rootOpeningTrigger?.openingTriggers ?: emptyList()
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_REMOVE_UNLOCK_TRIGGER: ${openingTriggers.size}")
        readerConnectionController?.scanConfiguration?.rootOpeningTrigger?.clear()
        return openingTriggers
    }

    internal fun assaStartScanning(context: Context) {
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_ASSA_START_FOREGROUND_SCANNING")
        // UnlockNotification.create also registers its channel, so this needs no earlier
        // notification setup.
        readerConnectionController?.startForegroundScanning(UnlockNotification.create(context))
    }

    /**
     * Unregisters the reader-event receiver first, then stops scanning; each step is skipped when
     * its field is null.
     */
    internal fun assaUnregisterAndStop() {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_UNREGISTER_RECEIVER")
        readerConnectionCallback?.unregisterReceiver()
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_API_STOP_SCANNING")
        readerConnectionController?.stopScanning()
    }

    /**
     * Captures keyId and completion, so each startDiscovery gets a listener bound to its own key
     * and its own callback.
     */
    private fun createReaderConnectionListener(
        keyId: String,
        completion: (UnlockResult, UnlockEventData, UnlockData) -> Unit
    ): ReaderConnectionListener =
        object : ReaderConnectionListener {
            override fun onReaderConnectionClosed(reader: Reader, openingResult: OpeningResult) {
                DortanexLog.printLog(
                    className, DortanexLog.LogLevel.INFO,
                    "INFO_ASSA_API_CALLBACK_CONNECTION_CLOSED reader-name: ${reader.name}, ${openingResult.openingType} ${openingResult.openingStatus}"
                )
                // A closed connection reports its status payload; the failure path below passes
                // null instead.
                handleResult(reader, openingResult.openingStatus, openingResult.statusPayload)
            }

            override fun onReaderConnectionFailed(reader: Reader, openingType: OpeningType, status: OpeningStatus) {
                DortanexLog.printLog(
                    className, DortanexLog.LogLevel.INFO,
                    "ERROR_ASSA_API_CALLBACK_CONNECTION_FAILED reader-name: ${reader.name}, $openingType $status"
                )
                handleResult(reader, status, null)
            }

            // Only logs: the result reaches completion when the connection closes or fails.
            override fun onReaderConnectionOpened(reader: Reader, openingType: OpeningType) {
                DortanexLog.printLog(
                    className, DortanexLog.LogLevel.INFO,
                    "INFO_ASSA_API_CALLBACK_CONNECTION_OPENED reader-name: ${reader.name}, $openingType"
                )
            }

            private fun handleResult(
                reader: Reader,
                status: OpeningStatus,
                payload: ByteArray?
            ) {
                // All three values come from the same reader, status and payload; unlockResult is
                // built before unlockData because extractUnlockData takes it as input.
                val unlockEventData = AssaKeyUtil.extractUnlockDataEvent(reader, status, payload, keyId)
                val unlockResult = AssaKeyUtil.createUnlockResult(reader, status, payload)
                val unlockData = AssaKeyUtil.extractUnlockData(reader, status, payload, unlockResult)

                unlockResult.errorMessage?.let {
                    DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, it)
                }
                completion(unlockResult, unlockEventData, unlockData)
            }
        }

    /**
     * Uses the sensitivity MobileKeysApi recommends for this device and falls back to HIGH when
     * eligibility or its recommendation is null or when DeviceEligibilityException is thrown; any
     * other exception propagates.
     */
    private fun getOptimalRssiSensitivity(context: Context): RssiSensitivity {
        return try {
            val eligibility = MobileKeysApi.checkEligibility(context)
            eligibility?.recommendedRssiSensitivity()
                ?: RssiSensitivity.HIGH
        } catch (e: DeviceEligibilityException) {
            DortanexLog.printLog(
                className,
                DortanexLog.LogLevel.INFO,
                "INFO_ASSA_CHECK_ELIGIBILITY Failed to get RSSI sensitivity, defaulting to HIGH"
            )
            RssiSensitivity.HIGH
        }
    }

    /**
     * Builds a foreground-only configuration with one tap trigger and the given uuids spread into
     * the builder's varargs. Dual Bluetooth mode is requested where supported, and scanning
     * continues while a reader connection is open.
     */
    fun buildScanConfiguration(context: Context, uuids: Array<Int>): ScanConfiguration {
        val triggers = arrayOf(TapOpeningTrigger(context))
        return ScanConfiguration.Builder(triggers, *uuids)
            .setScanMode(ScanMode.OPTIMIZE_PERFORMANCE)
            .setRssiSensitivity(getOptimalRssiSensitivity(context))
            .setAllowBackgroundScanning(false)
            .setBluetoothModeIfSupported(BluetoothMode.DUAL)
            .setConnectingToReaderStopsScanning(false)
            .build()
    }

    /**
     * Start discovery for BLE scanning.
     * Registers a ScanDelegate with BluetoothScanWrangler.
     */
    @Synchronized
    @Throws(ExceptionInInitializerError::class)
    fun startDiscovery(
        context: Context,
        key: Key.Data,
        completion: (UnlockResult, UnlockEventData, UnlockData) -> Unit
    ) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_SCAN_START_DISCOVERY")

        // Initialize controller and register listener
        assaInitController(context)
        // The controller and listener are in place before the delegate exists, so the wrangler's
        // first startScan finds a non-null controller.
        assaRegisterListener(createReaderConnectionListener(key.id, completion))

        // Create ScanDelegate for lifecycle management
        val delegate = object : BluetoothScanWrangler.ScanDelegate {
            override fun startScan() {
                assaStartScanning(context)
            }

            override fun stopScan() {
                assaUnregisterAndStop()
            }

            // Only the first removed trigger is kept. If nothing was removed, savedOpeningTrigger
            // keeps whatever it held before.
            override fun pauseUnlock() {
                val triggers = assaRemoveUnlockTriggers()
                if (triggers.isNotEmpty()) {
                    DortanexLog.printLog(
                        className,
                        DortanexLog.LogLevel.INFO,
                        "INFO_ASSA_SCAN_PAUSE_UNLOCKPause unlock, saving trigger ${triggers.size} ${triggers[0]}"
                    )
                    savedOpeningTrigger = triggers[0]
                }
            }

            override fun resumeUnlock() {
                val scanning = readerConnectionController?.isScanning
                DortanexLog.printLog(
                    className,
                    DortanexLog.LogLevel.INFO,
                    "INFO_ASSA_SCAN_RESUME_UNLOCKResume unlock, scanning:$scanning, restore trigger:$savedOpeningTrigger"
                )

                // The trigger is restored only while the controller reports it is still scanning.
                // Example: pause while scanning removes [T] and saves T; resume with isScanning
                // true re-adds T and clears the field. If scanning has stopped, the controller is
                // null or nothing was saved, scanning restarts instead and savedOpeningTrigger
                // stays as it was.
                if (scanning == true && savedOpeningTrigger != null) {
                    assaAddUnlockTrigger(savedOpeningTrigger!!)
                    savedOpeningTrigger = null
                } else {
                    startScan()
                }
            }
        }

        // Store delegate and start wrangler
        scanDelegates[key] = delegate
        // The delegate is stored before the wrangler starts, so a stop(key) issued from then on
        // can find it.
        BluetoothScanWrangler.startScan(delegate)
    }

    /**
     * Stop BLE scanning.
     * Cleans up the scan delegate and stops the wrangler.
     */
    @Synchronized
    fun stop(key: Key.Data) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_ASSA_SCAN_STOP")
        // Keys without a delegate are ignored, so a second stop for the same key does nothing.
        scanDelegates[key]?.let { delegate ->
            scanDelegates.remove(key)
            BluetoothScanWrangler.stopScan(delegate)
        }
    }
}
