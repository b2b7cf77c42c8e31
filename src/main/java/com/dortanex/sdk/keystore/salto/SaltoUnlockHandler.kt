/*
 * Keeps a Salto unlock running in a loop for one key until told to stop. unlock sets the
 * isUnlocking flag and starts an attempt through SaltoApi.unlock. The completion handler reports
 * each outcome to the listener and the event log. While the flag is still set, it then schedules
 * another attempt 500 ms later on the main looper. stopUnlock only clears the flag, and a FAILED
 * or INTERRUPTED result clears it too; handlers are cached one per key id, so every caller using
 * that key shares the flag.
 */
package com.dortanex.sdk.keystore.salto

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.sdk.internal.DortanexLog.printLog
import com.dortanex.sdk.keystore.AbstractUnlockHandler
import com.dortanex.sdk.keystore.EventLogger
import com.dortanex.sdk.keystore.KeyResultCode
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.sdk.keystore.UnlockState
import com.dortanex.zdk.Key.OnUnlockListener
import com.dortanex.zdk.ZDKErrorType
import java.util.concurrent.ConcurrentHashMap

/**
 * Pause between one finished attempt and the next, so a new attempt starts at most about twice a
 * second.
 */
private const val RESTART_UNLOCKING_DELAY_MS = 500L

private val className = SaltoUnlockHandler::class.java.canonicalName

internal class SaltoUnlockHandler private constructor(private val context: Context) :
        AbstractUnlockHandler() {

    /**
     * Read before scheduling and again before each attempt; set by unlock and cleared by
     * stopUnlock or by a FAILED/INTERRUPTED result.
     */
    private var isUnlocking: Boolean = false

    /**
     * Posts to the main looper, so the next attempt starts on the main thread whatever thread
     * delivered the completion.
     */
    private fun runDelayed(delayInMilliseconds: Long, completion: () -> Unit) =
            Handler(Looper.getMainLooper()).postDelayed({ completion() }, delayInMilliseconds)

    private fun unlockRecursiveDelayed(key: Key.Data, listener: OnUnlockListener) {
        // Checked here and again in unlockRecursive, so a stop during the 500 ms wait also drops
        // the pending attempt.
        if (isUnlocking) {
            printLog(className, INFO, "Restarting unlock with a delay")
            runDelayed(RESTART_UNLOCKING_DELAY_MS) {
                printLog(className, INFO,"Unlock after $RESTART_UNLOCKING_DELAY_MS ms, " +
                        "unlocking? $isUnlocking")
                unlockRecursive(key, listener)
            }
        }
    }

    private fun unlockRecursive(key: Key.Data, listener: OnUnlockListener) {
        if (isUnlocking) {
            // Each attempt gets a new UnlockData, and nothing here sets its fields before it
            // reaches the listener.
            SaltoApi.unlock(context, key) { unlockResult, unlockEventData ->
                val unlockData = UnlockData()
                when(unlockResult.unlockState) {
                    UnlockState.NOT_STARTED,
                    UnlockState.STARTED,
                    UnlockState.LOCK_FOUND -> {
                        // SaltoApi turns native error 401 into STARTED; when it comes with the
                        // busy code, no retry is queued, leaving the attempt already in progress
                        // to continue the loop through its own callback.
                        if (unlockResult.unlockState == UnlockState.STARTED &&
                                unlockResult.errorCode == KeyResultCode.ERROR_CODE_BUSY) {
                            printLog(className, INFO, "Unlocking already in progress")
                        }
                        else {
                            printLog(className, INFO, "Received ${unlockResult.unlockState}")
                            unlockRecursiveDelayed(key, listener)
                        }
                    }
                    // Rejected, completed and succeeded results notify the listener and log the
                    // event, but the loop carries on, so the lock can be opened again while the
                    // key stays active.
                    UnlockState.REJECTED -> {
                        listener.onUnlockFailed(ZDKErrorType.UNLOCK_REJECTED, unlockData)
                        // TODO: Evaluate if endEvent is needed here and others
                        EventLogger.logUnlockAttempt(unlockEventData)
                        printLog(className, INFO, "Key rejected by lock - " +
                                if (!isUnlocking) "done" else "restart unlocking")
                        unlockRecursiveDelayed(key, listener)
                    }

                    UnlockState.UNLOCK_OPERATION_COMPLETED -> {
                        listener.onUnlockFailed(ZDKErrorType.UNLOCK_OPERATION_COMPLETED,
                                unlockData)

                        EventLogger.logUnlockAttempt(unlockEventData)
                        printLog(className, INFO, "Unlock operation completed - " +
                                if (!isUnlocking) "done" else "restart unlocking")
                        unlockRecursiveDelayed(key, listener)
                    }

                    // A timeout is not reported to the listener; it only queues a new attempt.
                    UnlockState.TIMEOUT -> {
                        printLog(className, INFO, "Timeout - " +
                                if (!isUnlocking) "done" else "restart unlocking")
                        unlockRecursiveDelayed(key, listener)
                    }

                    UnlockState.SUCCEEDED -> {
                        listener.onUnlock(unlockData)
                        // TODO: Evaluate if endEvent is needed here and others
                        EventLogger.logUnlockAttempt(unlockEventData)
                        printLog(className, INFO, "Unlocked successfully - " +
                                if (!isUnlocking) "done" else "restart unlocking")
                        unlockRecursiveDelayed(key, listener)
                    }

                    UnlockState.FAILED,
                    UnlockState.INTERRUPTED -> {
                        // Cleared before notifying, so a listener that calls unlock again from
                        // this callback starts a new loop that nothing here undoes.
                        isUnlocking = false
                        listener.onUnlockFailed(
                                EventLogger.getErrorTypeFromErrorCode(unlockResult.errorCode), unlockData)
                        EventLogger.logUnlockAttempt(unlockEventData)
                        printLog(className, INFO, "Unlocking ${unlockResult.unlockState} - don't try again")
                    }

                    else -> {}
                }
            }
        }
    }

    override fun stopUnlock(device: Device.Data?, key: Key.Data) {
        printLog(className, INFO, "stopUnlock, unlocking? $isUnlocking -> false")
        // Only the flag changes; an attempt already in flight still reports its result to the
        // listener, but no further attempt follows it.
        isUnlocking = false
    }

    override fun unlock(device: Device.Data, key: Key.Data, listener: OnUnlockListener) {
        // Must be set before the first attempt, since unlockRecursive does nothing while the flag
        // is false.
        isUnlocking = true
        printLog(className, INFO, "Start unlocking with key ${key.id}")
        unlockRecursive(key, listener)
    }

    companion object {
        /**
         * Keyed by key id, and this code never removes entries, so later calls for a key return
         * the same handler with the context it was first given.
         */
        private val instantiatedkeyHandlers = ConcurrentHashMap<String, SaltoUnlockHandler>()

        /**
         * Returns the [SaltoUnlockHandler] of the selected key, creating it if there is none yet.
         *
         * @param context  context whose application context the handler uses
         * @param key      key the handler belongs to
         */
        fun getInstance(context: Context, key: Key.Data): SaltoUnlockHandler {
            val keyHandler = instantiatedkeyHandlers.getOrPut(key.id) {
                // The application context is stored, so the cached handler holds no reference to
                // the caller's Activity or other short-lived context.
                SaltoUnlockHandler(context.applicationContext)
            }


            return keyHandler
        }
    }
}
