package com.dortanex.zdk

import com.dortanex.sdk.keystore.UnlockData
import java.util.Date

interface Key {
    interface OnUnlockListener {
        /**
         * Defaults apply only to Kotlin callers; Java code must pass UnlockData explicitly.
         */
        fun onUnlock(data: UnlockData = UnlockData())
        fun onUnlockFailed(errorType: ErrorType, data: UnlockData = UnlockData())
    }

    interface OnScanListener {
        enum class ScanInfoType {
            SCAN_STARTED, SCAN_ENDED, SCAN_WARNING
        }

        fun onDiscoveredLocks(locks: List<Door>)
        /**
         * The error may be null, so an info event can arrive without an error.
         */
        fun onInfo(infoType: ScanInfoType, errorCode: ErrorType?)
        fun onScanFailed(errorCode: ErrorType)
    }

    enum class State {
        Created,
        Claimed,
        Active,
        Rejected,
        Revoked,
        ForReclaim,
        PendingExternalCreateRequest,
        PendingExternalCreate,
        PendingExternalDeleteRequest,
        PendingExternalDelete,
        PendingClaim,
        ErrorRemote,
        ErrorNoDevice,
        CardActive,
        Undefined
    }

    enum class Type {
        Mobile, Wallet, Unknown
    }

    enum class LockVendor {
        AssaAbloy, DormaKaba, Salto, Onity, Unsupported
    }

    enum class UnlockMethod {
        BleProximity, BleScan, Online
    }

    /**
     * Data class, so two Wallet values are equal when all three nullable fields match.
     */
    data class Wallet(
        val requestId: String?,
        val googleLinkingToken: String?,
        val googleProvisioningUrl: String?
    )

    val zuid: String?

    val wallet: Wallet?

    val type: Type?

    val lockVendor: LockVendor?

    val unlockMethod: UnlockMethod?

    val isOriginal: Boolean

    val siteZuid: String?

    val state: State?

    val validityStart: Date?

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith(expression = "getValidityStart")
    )
    /**
     * Deprecated function twin of the validityStart property.
     */
    fun validityStart(): Date?

    val validityEnd: Date?

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith(expression = "getValidityEnd")
    )
    fun validityEnd(): Date?

    val isShareable: Boolean

    /**
     * Indicates the Key requires connection to revoke / unlock door.
     */
    val isOnlineKey: Boolean

    /**
     * Indicates the Key requires a Bluetooth connection to unlock door.
     * Key can still require connection to the server, we are just saying that it can be triggered if a mobile
     * device is nearby
     */
    val isBluetoothKey: Boolean

    /**
     * Indicates the Key requires a NFC connection to unlock door.
     * Key can still require connection to the server, we are just saying that it can be triggered by the SAME mobile
     * device
     */
    val isNfcKey: Boolean

    /**
     * Both the list and each door in it may be null.
     */
    val doors: List<Door?>?

    fun unlock(listener: OnUnlockListener)
    fun unlock(door: Door, listener: OnUnlockListener)
    fun stopUnlock()

    @Deprecated(
        message = "No longer needed - use stopUnlock instead", replaceWith = ReplaceWith(
            expression = "stopUnlock"
        )
    )
    /**
     * Deprecated; callers should use stopUnlock instead.
     */
    fun pauseUnlock()

    fun stopScan()

    /**
     * Scans the doors listed in this key.
     *
     * @param listener the listener that will be notified when scanning is done
     */
    fun scanDoors(listener: OnScanListener)
}
