// Stand-in for the UTC/Onity TRFramework SDK (a device SDK no registry serves): simulated lock in range.
package com.utc.fs.trframework

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * The simulated site: the lock permissions its server grants for each authorization code, and the
 * serial number of the lock in range (null: none).
 */
object SimulatedSite {
    @Volatile
    var lockInRange: String? = null
    private val granted = mutableMapOf<String, MutableList<TRDevice>>()

    @Synchronized
    fun grant(authorizationCode: String, device: TRDevice) {
        granted.getOrPut(authorizationCode) { mutableListOf() }.add(device)
    }

    @Synchronized
    internal fun devicesFor(authorizationCode: String): List<TRDevice> = granted[authorizationCode].orEmpty().toList()
}

/**
 * Authorization, permissions and discovery live in memory. The lock in range opens for a permission
 * of that lock that is valid now and the authorization's PIN, and refuses otherwise.
 */
class TRFramework private constructor(private val context: Context, private val password: String) {
    class InitOptions {
        var autosyncEnabled = false
        var passiveScanningEnabled = false
    }

    private var authorizationCode: String? = null
    private var pin: String? = null
    private var devices: List<TRDevice> = emptyList()
    private var discovery: TRDiscoveryRequest? = null
    private val cancelled = mutableSetOf<String>()

    var syncUrl = ""
        private set
    var localDeviceSerialNumber: String? = null
        private set
    var activeSyncRequest: TRSyncRequest? = null
        private set
    var isLocalDeviceUpToDate = false
        private set

    val isBTLESupported: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    private val isBTLEOn: Boolean
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true

    fun setAuthorizationCode(code: String, url: String, pin: String, completion: (TRError?) -> Unit) {
        val error = synchronized(this) {
            when {
                localDeviceSerialNumber != null -> error(TRFrameworkError.TRFrameworkErrorAlreadyAuthorized, "already authorized")
                code.isEmpty() -> error(TRFrameworkError.TRFrameworkErrorInvalidParam, "empty authorization code")
                else -> {
                    authorizationCode = code
                    syncUrl = url
                    this.pin = pin
                    localDeviceSerialNumber = UUID.randomUUID().toString()
                    null
                }
            }
        }
        post { completion(error) }
    }

    fun removeAuthorizations(completion: (TRError?) -> Unit) {
        synchronized(this) {
            authorizationCode = null
            pin = null
            localDeviceSerialNumber = null
            devices = emptyList()
            isLocalDeviceUpToDate = false
        }
        post { completion(null) }
    }

    fun requestSyncWithServer(request: TRSyncRequest) {
        val error = synchronized(this) {
            val code = authorizationCode
            when {
                code == null -> error(TRFrameworkError.TRFrameworkErrorInvalidApiCall, "not authorized")
                activeSyncRequest != null -> error(TRFrameworkError.TRFrameworkErrorSyncActive, "a sync is running")
                else -> {
                    activeSyncRequest = request
                    null
                }
            }
        }
        if (error != null) {
            post { request.syncCompletedCallback?.invoke(error) }
            return
        }
        post {
            synchronized(this) {
                if (request.syncType == TRSyncType.TRSyncTypeFull) {
                    authorizationCode?.let { devices = SimulatedSite.devicesFor(it) }
                    isLocalDeviceUpToDate = true
                }
                activeSyncRequest = null
            }
            request.syncCompletedCallback?.invoke(null)
        }
    }

    fun countAuthorizedDevices(completion: (Int, TRError?) -> Unit) {
        val count = synchronized(this) { devices.size }
        post { completion(count, null) }
    }

    fun listAuthorizedDevices(completion: (List<TRDevice>, TRError?) -> Unit) {
        val list = synchronized(this) { devices }
        post { completion(list, null) }
    }

    fun startDiscovery(request: TRDiscoveryRequest) {
        synchronized(this) { discovery = request }
        post {
            val delegate = request.delegate
            if (!isBTLESupported || !isBTLEOn) {
                val code = if (!isBTLESupported) TRFrameworkError.TRFrameworkErrorBTLENotSupported else TRFrameworkError.TRFrameworkErrorBTLEOff
                synchronized(this) { if (discovery == request) discovery = null }
                delegate?.discoveryError(true, error(code, "Bluetooth unavailable"))
                return@post
            }
            request.discoveryBeginTime = System.currentTimeMillis()
            delegate?.discoveryStarted()
            val serial = SimulatedSite.lockInRange
            val nearby = synchronized(this) { devices.filter { it.serialNumber == serial } }
            // The lock in range is held to the phone: a strong, steady signal.
            nearby.forEach {
                it.lastRssiValue = NEAR_RSSI
                it.averageRssiValue = NEAR_RSSI
            }
            delegate?.nearbyDevicesChanged(ArrayList(nearby.filter { NEAR_RSSI >= request.rssiFilterLevel }))
        }
    }

    fun stopDiscovery() {
        val request = synchronized(this) { discovery.also { discovery = null } } ?: return
        post { request.delegate?.discoveryEnded() }
    }

    fun cancelRequest(device: TRDevice, completion: () -> Unit) {
        synchronized(this) { cancelled.add(device.serialNumber) }
        post { completion() }
    }

    fun requestOpen(device: TRDevice, pinCode: String, completion: (TRDevice?, Boolean, TRError?) -> Unit) {
        synchronized(this) { cancelled.remove(device.serialNumber) }
        post {
            val error = synchronized(this) {
                val permission = devices.firstOrNull { it.serialNumber == device.serialNumber }
                when {
                    device.serialNumber in cancelled -> error(TRFrameworkError.TRFrameworkErrorUserCancelled, "cancelled")
                    localDeviceSerialNumber == null -> error(TRFrameworkError.TRFrameworkErrorInvalidApiCall, "not authorized")
                    !isBTLEOn -> error(TRFrameworkError.TRFrameworkErrorBTLEOff, "Bluetooth is off")
                    SimulatedSite.lockInRange != device.serialNumber -> error(TRFrameworkError.TRFrameworkErrorDeviceConnectionFailure, "lock not in range")
                    pinCode != pin -> error(TRFrameworkError.TRFrameworkErrorIncorrectPinCode, "incorrect PIN")
                    permission == null -> error(TRFrameworkError.TRFrameworkErrorDeviceCredentialsNotFound, "no permission for this lock")
                    !permission.accessValidAt(System.currentTimeMillis()) ->
                        error(TRFrameworkError.TRFrameworkErrorOpenDeviceCardDataNotAccepted, "permission not valid now")
                    permission.isPrivacyDeadboltSet -> error(TRFrameworkError.TRFrameworkErrorPrivacyModeEnabled, "privacy deadbolt set")
                    else -> null
                }
            }
            completion(device, error == null, error)
        }
    }

    private fun error(code: TRFrameworkError, message: String) = TRError(code, message)

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val NEAR_RSSI = -50
        private var shared: TRFramework? = null

        @JvmStatic
        @Synchronized
        fun sharedInstance(): TRFramework? = shared

        @JvmStatic
        @Synchronized
        fun initFramework(context: Context, password: String, options: InitOptions): TRError? {
            val current = shared
            if (current != null) {
                return if (current.password == password) null
                else TRError(TRFrameworkError.TRFrameworkErrorInitFailureIncorrectPassword, "incorrect password")
            }
            shared = TRFramework(context.applicationContext, password)
            return null
        }

        @JvmStatic
        @Synchronized
        fun resetSharedFramework(context: Context?): TRError? {
            shared?.stopDiscovery()
            shared = null
            return null
        }
    }
}
