// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Listeners live in one static map keyed by each ReaderConnectionCallback, so registering again
 * replaces that callback's listener. Dispatch calls every registered listener directly on the
 * caller's thread. The context parameters of ReaderConnectionCallback and TapOpeningTrigger are
 * never read.
 */
class Reader(val name: String, private val address: String) {
    fun address(): String = address
}

enum class OpeningType { TAP }

enum class OpeningStatus {
    SUCCESS, REJECTED, TIMED_OUT, BLUETOOTH_COMMUNICATION_FAILED, BUSY, OUT_OF_RANGE,
    TAP_NOT_SUPPORTED, MOTION_NOT_SUPPORTED, READER_FAILURE
}

class OpeningResult(val openingType: OpeningType, val openingStatus: OpeningStatus, val statusPayload: ByteArray?)

enum class ScanMode { OPTIMIZE_PERFORMANCE }

enum class BluetoothMode { DUAL }

enum class RssiSensitivity { HIGH }

interface ReaderConnectionListener {
    fun onReaderConnectionOpened(reader: Reader, openingType: OpeningType)
    fun onReaderConnectionClosed(reader: Reader, openingResult: OpeningResult)
    fun onReaderConnectionFailed(reader: Reader, openingType: OpeningType, status: OpeningStatus)
}

/** Hands reader connection events to the registered listener. */
class ReaderConnectionCallback(private val context: Context) {
    fun registerReceiver(listener: ReaderConnectionListener) {
        unregisterReceiver()
        synchronized(listeners) { listeners[this] = listener }
    }

    fun unregisterReceiver() {
        synchronized(listeners) { listeners.remove(this) }
    }

    companion object {
        private val listeners = LinkedHashMap<ReaderConnectionCallback, ReaderConnectionListener>()

        internal fun dispatch(event: (ReaderConnectionListener) -> Unit) {
            synchronized(listeners) { listeners.values.toList() }.forEach(event)
        }
    }
}

class OpeningTriggerAction(private val action: OpeningAction) {
    enum class OpeningAction { OPEN }

    fun action(): OpeningAction = action
}

abstract class OpeningTrigger {
    abstract fun onScanReceived(reader: Reader): OpeningTriggerAction
    open fun onNoReadersInRange() {}
    open fun onSessionFinished(address: String, status: OpeningStatus, openingType: OpeningType) {}
}

/** Opens when the phone is held to a reader; the simulated reader in range counts as held to. */
open class TapOpeningTrigger(private val context: Context) : OpeningTrigger() {
    override fun onScanReceived(reader: Reader): OpeningTriggerAction =
        OpeningTriggerAction(OpeningTriggerAction.OpeningAction.OPEN)
}

/** The triggers scanning consults; the controller asks each in turn. */
class RootOpeningTrigger {
    private val triggers = mutableListOf<OpeningTrigger>()

    val openingTriggers: List<OpeningTrigger>
        @Synchronized get() = triggers.toList()

    @Synchronized
    fun add(trigger: OpeningTrigger) {
        triggers.add(trigger)
    }

    @Synchronized
    fun clear() {
        triggers.clear()
    }
}

object BleSupportHelper {
    @JvmStatic
    fun hardwareSupportsBle(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    @JvmStatic
    fun hasBlePermission(context: Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    @JvmStatic
    fun isBleEnabled(context: Context): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true
}
