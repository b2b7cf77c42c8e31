/*
 * Builds unlock results and sends unlock log events to the server through a retry queue.
 * logUnlockAttempt adds an event to UnlockLogEventQueue and then flushes everything queued. Events
 * whose earlier post failed therefore go out again with the next attempt.
 * getErrorTypeFromErrorCode turns a numeric error code into a ZDK error type.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.UnlockEventData
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.sdk.internal.DortanexLog.printLog
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType
import kotlin.jvm.JvmStatic

object EventLogger {

    private val className = this::class.java.canonicalName as String

    fun createUnlockResult(unlockState: UnlockState): UnlockResult {
        return UnlockResult().apply {
            timestamp = System.currentTimeMillis()
            this.unlockState = unlockState
            // Only TIMEOUT and INTERRUPTED get an error code and message; every other state keeps
            // whatever UnlockResult starts with.
            when (unlockState) {
                UnlockState.TIMEOUT -> {
                    errorCode = KeyResultCode.ERROR_CODE_TIME_OUT
                    errorMessage = "Unlock attempt took too long, and timed out"
                }
                UnlockState.INTERRUPTED -> {
                    errorCode = KeyResultCode.ERROR_CODE_UNLOCK_INTERRUPTED
                    errorMessage = "Unlock was stopped or interrupted"
                }
                else -> {
                    // NO-OP
                }
            }
        }
    }

    @JvmStatic
    fun logUnlockAttempt(unlockEventData: UnlockEventData) {
        queueUnlockLogEvent(unlockEventData)
        flushUnlockLogQueue()
    }

    private fun queueUnlockLogEvent(unlockEventData: UnlockEventData) {
        UnlockLogEventQueue.add(unlockEventData)
    }

    private fun flushUnlockLogQueue() {
        // Copies the whole queue and clears it before posting, so events re-added by a failing
        // post wait for the next flush instead of joining this one.
        val events = Key.UnlockLogEvents().apply {
            unlock_events.addAll(UnlockLogEventQueue.getUnlockEvents())
        }.also {
            UnlockLogEventQueue.clear()
        }

        if (events.unlock_events.size > 0) {
            // One post per keyId, each carrying that key's events; if a post fails, only its group
            // goes back into the queue.
            events.unlock_events.groupBy { it.keyId }.forEach { entry ->
                Key.logUnlockAttempt(entry.value, entry.key).withErrorListener {
                    UnlockLogEventQueue.addAll(entry.value)
                    printLog(className, INFO, "Unlock log post: failed")
                    false
                }.withSuccessListener {
                    printLog(className, INFO, "Unlock log post: succeeded")
                    false
                }
            }
        }
    }

    @JvmStatic
    fun getErrorTypeFromErrorCode(errorCode: Int): ErrorType {
        // Several codes share a type, such as 502 and 505, or 509 and 512; any code not listed,
        // such as 510, gives UKNOWN_ERROR.
        return when (errorCode) {
            501 -> ZDKErrorType.UKNOWN_ERROR
            502 -> ZDKErrorType.UNLOCK_ERROR
            503 -> ZDKErrorType.CONNECTION_ERROR
            504 -> ZDKErrorType.TIME_OUT_ERROR
            505 -> ZDKErrorType.UNLOCK_ERROR
            506 -> ZDKErrorType.SERVICE_BUSY
            507 -> ZDKErrorType.BLUETOOTH_ERROR
            508 -> ZDKErrorType.SERVICE_BUSY
            509,
            512 -> ZDKErrorType.KEYSTORE_SYNC_ERROR
            513 -> ZDKErrorType.INVALID_DEVICE_ERROR
            518 -> ZDKErrorType.UNLOCK_REJECTED
            520 -> ZDKErrorType.UKNOWN_ERROR
            521 -> ZDKErrorType.UNLOCK_INTERRUPTED
            522 -> ZDKErrorType.PERMISSION_ERROR
            else -> ZDKErrorType.UKNOWN_ERROR
        }
    }
}
