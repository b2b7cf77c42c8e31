package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import kotlin.collections.listOf

/**
 * Entry callback of the registerAndSyncAllKeysRecursive flow.
 *
 * This callback receives the [Device.Data] of the current device.
 *
 * Responsibilities:
 * - Validates that the device has an account id and a zuid.
 * - If so, asynchronously fetches the keys associated with the account
 *   and this device via [KeyManager.getKeysAsync].
 * - Otherwise immediately completes the flow with an
 *   empty key list and a "Failed to get device" error.
 *
 */

internal class SyncAllKeysDeviceCallback(
    private val keyManager: KeyManager,
    private val completion: (Array<Key.Data>, List<SyncError>) -> Unit,
    private val context: Context,
    private val attempt: Int
): (Device.Data?) -> Unit {

    override fun invoke(data: Device.Data?) {
        // A missing device, or a null or empty accountId or zuid, ends the flow with no keys and
        // error 513 for keystore id 0.
        if (data == null ||
            data.accountId.isNullOrEmpty() ||
            data.zuid.isNullOrEmpty()) {
            completion(arrayOf(), listOf(SyncError(0, KeyResultCode.ERROR_CODE_INVALID_DEVICE, "Failed to get device")))
            return
        }

        // The check above guarantees both values are non-null here. zuid is passed on as the
        // device id.
        val requestedDeviceId = data.zuid!!
        val accountId = data.accountId!!
        DortanexLog.printLog(TAG, INFO, "STEP A received device: $requestedDeviceId")

        DortanexLog.printLog(TAG,  INFO, "STEP B (1) get keys")

        // The device data is passed along so its third-party keystores can be matched to the keys
        // later.
        keyManager.getKeysAsync(
            accountId = accountId,
            deviceId = requestedDeviceId,
            completion = SyncAllKeysGetKeysCallback(
                keyManager = keyManager,
                completion = completion,
                device = data,
                context = context,
                accountId = accountId,
                deviceId = requestedDeviceId,
                attempt = attempt
            )

        )
    }

    companion object {
        private val TAG = className
    }

}
