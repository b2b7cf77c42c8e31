package com.dortanex.sdk.keystore

/**
 * UnlockResult starts at NOT_STARTED. SUCCEEDED and UNLOCK_OPERATION_COMPLETED are separate
 * states. The latter shares its name with KeyResultCode.UNLOCK_OPERATION_COMPLETED.
 */
enum class UnlockState {
    /**
     * The initial state of the internal state machine
     */
    NOT_STARTED,

    /**
     * Status set by the BLE manager if the unlock operation started opening successfully (key and lock communicated)
     */
    STARTED,

    /**
     * Status set by the BLE manager if the desired lock was found in the cached list of the user
     */
    LOCK_FOUND,

    /**
     * Status set by the BLE manager if the unlock operation finished with success
     */
    SUCCEEDED,

    /**
     * Status set by the BLE manager if the unlock operation failed for any reason (aktor returned error, rejected, ...)
     */
    REJECTED,

    /**
     * Status set by the BLE manager if WebService returned error
     */
    FAILED,

    /**
     * Status set by the BLE manager if the unlock operation timed out
     */
    TIMEOUT,

    /**
     * Status set by the BLE manager if the unlock operation was interrupted
     */
    INTERRUPTED,

    /**
     * Status set by the BLE manager if the unlock operation is completed (when the door is unlocked for usage)
     */
    UNLOCK_OPERATION_COMPLETED
}
