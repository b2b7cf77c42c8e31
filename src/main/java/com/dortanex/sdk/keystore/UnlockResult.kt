package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key

/**
 * Encapsulation of the result of the BLE unlock.
 *
 */
class UnlockResult {
    /**
     * Stores the status of the unlocking
     */
    var unlockState = UnlockState.NOT_STARTED

    /**
     * Unique identifier of the key used for unlocking
     */
    var keyZuid: String? = null

    /**
     * Unique identifier of the device on which the key was unlocked
     */
    var deviceZuid: String? = null

    /**
     * Stores the timestamp of the unlocking
     */
    var timestamp: Long = 0

    /**
     * Stores the error message at unlocking if present
     */
    var errorMessage: String? = null

    /**
     * Stores the error code at unlocking if present
     */
    var errorCode: Int = 0

    /**
     * Stores the key type.
     */
    var keyType: Int = 0

    /**
     * Stores the metric data.
     */
    var metric: Key.UnlockLogEvent.Metric = Key.UnlockLogEvent.Metric()
}
