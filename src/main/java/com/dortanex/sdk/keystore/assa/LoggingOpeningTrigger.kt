/*
 * Extends the tap opening trigger to log its callbacks and to count how many scans of a reader
 * pass without an OPEN decision. Every decision comes from TapOpeningTrigger and is returned
 * unchanged. attempts and prevTimestamp persist between calls.
 */
package com.dortanex.sdk.keystore.assa

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger
import com.dortanex.sdk.internal.DortanexLog

@Suppress("LongLogTag")
class LoggingOpeningTrigger(private val context: Context) : TapOpeningTrigger(context) {
    private val className = LoggingOpeningTrigger::class.java.canonicalName

    /**
     * A value of 1 means no non-OPEN scans are pending; each non-OPEN scan adds one.
     */
    private var attempts: Int = 1
    private var prevTimestamp: Long = -1L
    override fun onNoReadersInRange() {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "TRIGGER onNoReadersInRange")
        super.onNoReadersInRange()
    }

    override fun onScanReceived(reader: Reader): OpeningTriggerAction {
        val openingTriggerAction = super.onScanReceived(reader)
        val now = System.currentTimeMillis()
        // A gap of at least 2000 ms since the last non-OPEN scan is logged as a failed earlier
        // connection and resets the count. Example: a non-OPEN scan at t=0 leaves attempts at 2,
        // and a scan at t=2500 resets it to 1.
        if (attempts > 1 && (now - prevTimestamp) >= 2000) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "TRIGGER onScanReceived ${reader.name}, previous connection failed")
            attempts = 1
        }
        if (openingTriggerAction.action() == OpeningTriggerAction.OpeningAction.OPEN) {
            DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "TRIGGER onScanReceived ${reader.name} OPEN after $attempts connection attempts")
            attempts = 1
        } else {
            // Logs only the first non-OPEN scan of a run, not every repeat.
            if (attempts == 1) {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "TRIGGER onScanReceived ${reader.name} action:${openingTriggerAction.action()} starting connection attempt")
            }
            ++attempts
            prevTimestamp = now
        }
        return openingTriggerAction
    }

    override fun onSessionFinished(
        address: String,
        status: OpeningStatus,
        openingType: OpeningType
    ) {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "TRIGGER onSessionFinished '$status' '$openingType'")
        super.onSessionFinished(address, status, openingType)
    }

}
