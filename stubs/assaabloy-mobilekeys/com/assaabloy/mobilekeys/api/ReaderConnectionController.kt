// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api

import android.app.Notification
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionCallback
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration

/**
 * Scans for the simulated reader in range. Each start makes one pass: with no reader in range the
 * triggers hear onNoReadersInRange; otherwise a trigger that answers OPEN connects, and the reader
 * opens for a key of its door that is valid now, and rejects otherwise.
 */
class ReaderConnectionController internal constructor(
    private val context: Context,
    val scanConfiguration: ScanConfiguration,
    private val mobileKeys: MobileKeys
) {
    @Volatile
    var isScanning = false
        private set

    fun startForegroundScanning(notification: Notification) {
        // With the adapter off nothing can be scanned.
        if (isScanning || !BleSupportHelper.isBleEnabled(context)) return
        isScanning = true
        MobileKeysApi.post { scanPass() }
    }

    fun stopScanning() {
        isScanning = false
    }

    private fun scanPass() {
        if (!isScanning) return
        val triggers = scanConfiguration.rootOpeningTrigger.openingTriggers
        val door = SimulatedSite.doorInRange
        if (door == null) {
            triggers.forEach { it.onNoReadersInRange() }
            return
        }
        val reader = Reader(door, "sim:$door")
        val opening = triggers.firstOrNull { it.onScanReceived(reader).action() == OpeningTriggerAction.OpeningAction.OPEN }
            ?: return
        val type = OpeningType.TAP
        ReaderConnectionCallback.dispatch { it.onReaderConnectionOpened(reader, type) }
        val status = if (!BleSupportHelper.isBleEnabled(context)) {
            OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED
        } else {
            val keys = try { mobileKeys.listMobileKeys() } catch (e: MobileKeysException) { emptyList() }
            if (keys.any { it.opens(door) }) OpeningStatus.SUCCESS else OpeningStatus.REJECTED
        }
        if (status == OpeningStatus.BLUETOOTH_COMMUNICATION_FAILED) {
            ReaderConnectionCallback.dispatch { it.onReaderConnectionFailed(reader, type, status) }
        } else {
            ReaderConnectionCallback.dispatch { it.onReaderConnectionClosed(reader, OpeningResult(type, status, null)) }
        }
        opening.onSessionFinished(reader.address(), status, type)
        if (scanConfiguration.connectingToReaderStopsScanning) stopScanning()
    }
}
