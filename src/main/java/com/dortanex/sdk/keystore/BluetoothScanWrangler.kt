/*
 * Decides whether a bluetooth scan is really stopped or only paused, based on how many scans began
 * recently. startScan and stopScan share the state, the list of scan start times and one
 * keep-alive timer. startScan records a time whenever it starts a fresh scan. stopScan counts the
 * times from the last 29 seconds; at four or more, it pauses unlocking and lets the scan run ten
 * more seconds before stopping it. A startScan during that window cancels the timer and resumes
 * unlocking on the same scan.
 */
package com.dortanex.sdk.keystore

import android.os.CountDownTimer
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.sdk.internal.DortanexLog.printLog
import kotlin.collections.ArrayDeque

private const val BLUETOOTH_PAUSE_DELAY_MS = 10_000L // 10 seconds

private const val BLUETOOTH_TIMEOUT_THRESHOLD_MS = 29_000L // 29 seconds

private const val TICK_MS = 1_000L // 1 second

/**
 * Throttles bluetooth scans: when too many scans were started recently,
 * unlocking is paused and the scan is kept alive for a while instead of
 * being stopped right away.
 */
object BluetoothScanWrangler {

    private val className = this::class.java.canonicalName as String

    internal enum class State { IDLE, PAUSED, SCANNING }

    /**
     * Starts IDLE, so the first startScan calls delegate.startScan and records a timestamp.
     */
    internal var state = State.IDLE

    private var keepAliveTimer: CountDownTimer? = null

    // start times of the bluetooth scans
    private val times = ArrayDeque<Long>(5)

    interface ScanDelegate {
        fun startScan()
        fun stopScan()
        fun pauseUnlock()
        fun resumeUnlock()
    }

    fun startScan(delegate: ScanDelegate) {
        printLog(className, INFO, "SCAN_WRANGLER::startScan")
        cancelKeepAliveTimer()

        // A paused scan is still running, so it is resumed rather than started again, and no
        // timestamp is added.
        if (state == State.PAUSED) {
            delegate.resumeUnlock()
        } else {
            delegate.startScan()
            addScanTimestamp()
        }
        state = State.SCANNING
    }

    fun stopScan(delegate: ScanDelegate) {
        printLog(className, INFO, "SCAN_WRANGLER::stopScan")
        cancelKeepAliveTimer()
        // shouldPause runs first, so old times are culled on every stop. Example: scans started at
        // 0, 5, 10 and 15 s and stopped at 20 s leave four times and pause. Stopped at 35 s
        // instead, the 0 s entry is 35 s old and dropped, leaving three, so the scan stops now.
        if (shouldPause() && (state == State.SCANNING || state == State.PAUSED)) {
            pauseUnlocking(delegate) {
                state = State.IDLE
                delegate.stopScan()
            }
        } else {
            state = State.IDLE
            delegate.stopScan()
        }
    }

    private fun shouldPause(): Boolean {
        // pause once four or more scans were started within the threshold
        return cullTimestamps() >= 4
    }

    private fun pauseUnlocking(delegate: ScanDelegate, timeoutCallback: () -> Unit) {
        printLog(
            className,
            INFO,
            "SCAN_WRANGLER::Pausing discovery but keeping bluetooth scan alive"
        )
        state = State.PAUSED
        delegate.pauseUnlock()

        startKeepAliveTimer(timeoutCallback)
    }

    private fun startKeepAliveTimer(timeoutCallback: () -> Unit) {
        printLog(className, INFO, "SCAN_WRANGLER::startPauseTimer")
        keepAliveTimer =
            object : CountDownTimer(BLUETOOTH_PAUSE_DELAY_MS, TICK_MS) {
                // Counts down from 10 for the log only, dropping by one per tick.
                var ticks: Long = BLUETOOTH_PAUSE_DELAY_MS / TICK_MS
                override fun onTick(millisUntilFinished: Long) {
                    printLog(
                        className,
                        INFO,
                        "BT keep-alive; scan ends in ${ticks--} seconds"
                    )
                }

                override fun onFinish() = timeoutCallback()
            }.also { it.start() }
    }

    private fun cancelKeepAliveTimer() {
        keepAliveTimer?.cancel()
    }

    private fun cullTimestamps(): Int {
        printLog(className, INFO, "cullTimestamps")
        val before = times.size
        val now = System.currentTimeMillis()
        synchronized(times) {
            while (times.isNotEmpty() && now - times.first() > BLUETOOTH_TIMEOUT_THRESHOLD_MS) {
                times.removeFirst()
            }
            printLog(className, INFO, "Times $before -> ${times.size}")
            return times.size
        }
    }

    private fun addScanTimestamp() {
        printLog(className, INFO, "addTimestamp -> ${times.size + 1}")
        times.addLast(System.currentTimeMillis())
    }

}
