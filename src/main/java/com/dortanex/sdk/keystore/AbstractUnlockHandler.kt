/*
 * Supplies fallback bodies for every UnlockHandler method shown here. Each one throws a
 * DortanexException carrying ERROR_CODE_INVALID_FUNCTIONALITY and a message for display. A vendor
 * handler extends it and overrides only the calls its locks support, so an unsupported call fails
 * at once rather than silently doing nothing.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.Door

/**
 * Shared error code of all five throws; the display message tells the caller which case failed.
 */
private const val ERROR_CODE_INVALID_FUNCTIONALITY = "ERROR_CODE_INVALID_FUNCTIONALITY"

private const val DISPLAY_MESSAGE_NO_SCAN_SUPPORT =
    "Only scan-type locks support scanning for locks"

private const val DISPLAY_MESSAGE_NO_SPECIFIC_DOOR =
    "Only scan-type locks support specifying which door to unlock"

private const val DISPLAY_MESSAGE_NO_UNLOCK_SUPPORT =
    "Scan-type locks require specifying which door to unlock"

/**
 * Default implementation for unlock methods or lock scanning
 * methods, be implemented by UnlockHandlers for specific vendors
 */
abstract class AbstractUnlockHandler : UnlockHandler {
    /**
     * Reached only when a subclass leaves the door-less unlock as is; its message names the
     * scan-type case.
     */
    override fun unlock(
        device: Device.Data,
        key: Key.Data,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        throw DortanexException(
            ERROR_CODE_INVALID_FUNCTIONALITY,
            DISPLAY_MESSAGE_NO_UNLOCK_SUPPORT
        )
    }

    override fun unlock(
        device: Device.Data,
        key: Key.Data,
        door: Door,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        throw DortanexException(
            ERROR_CODE_INVALID_FUNCTIONALITY,
            DISPLAY_MESSAGE_NO_SPECIFIC_DOOR
        )
    }

    /**
     * Uses the same message as the door-less unlock.
     */
    override fun stopUnlock(device: Device.Data?, key: Key.Data) {
        throw DortanexException(
            ERROR_CODE_INVALID_FUNCTIONALITY,
            DISPLAY_MESSAGE_NO_UNLOCK_SUPPORT
        )
    }

    override fun scan(device: Device.Data?, key: Key.Data?, listener: com.dortanex.zdk.Key.OnScanListener) {
        throw DortanexException(ERROR_CODE_INVALID_FUNCTIONALITY, DISPLAY_MESSAGE_NO_SCAN_SUPPORT)
    }

    /**
     * Fails the same way as scan, so a subclass that overrides scan must override this too.
     */
    override fun stopScan(device: Device.Data?, key: Key.Data?) {
        throw DortanexException(ERROR_CODE_INVALID_FUNCTIONALITY, DISPLAY_MESSAGE_NO_SCAN_SUPPORT)
    }
}
