/*
 * Adapts an internal key record (Key.Data) to the public ZdkKey interface and routes scan, unlock
 * and stop requests to a handler obtained from KeyManager. Most properties are recomputed from
 * keyData on each read, translating internal key type, state and type values into their public
 * counterparts; values not listed fall through to Unsupported, Undefined or Unknown. Each scan,
 * unlock or stop call first tags the current flow with FlowContext and logs, then loads the Device
 * from the local store asynchronously and asks KeyManager for an unlock handler bound to this key
 * and that device. Scanning and both unlock variants require keyData to be ACTIVE and report
 * failures through the caller's listener, while the stop calls take no listener and only log
 * failures.
 */
package com.dortanex.sdk.domain

import com.dortanex.sdk.internal.FlowContext
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel
import com.dortanex.sdk.keystore.KeyManager
import com.dortanex.sdk.keystore.UnlockData
import com.dortanex.zdk.Door
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.Key as ZdkKey
import com.dortanex.zdk.Key.LockVendor
import com.dortanex.zdk.Key.State
import com.dortanex.zdk.Key.UnlockMethod
import com.dortanex.zdk.Key.Wallet
import com.dortanex.zdk.ZDKErrorType
import java.util.Date

/**
 * Implementation of Zdk Key
 */
class ZDKKey internal constructor(
    internal val keyData: Key.Data
) : ZdkKey {
    /**
     * Resolved through KeyManager.getInstance() on every access rather than stored, so each flow
     * uses whatever instance that call returns at that moment.
     */
    private val keyManager: KeyManager
        get() = KeyManager.getInstance()

    /**
     * Unlike the other properties, this is captured once at construction as a separate list
     * (toList), so later changes to keyData.doors are not reflected here.
     */
    override val doors: List<Door> = keyData.doors.toList()
    override val zuid: String
        get() = keyData.id
    override val siteZuid: String
        get() = keyData.siteZuid
    /**
     * Derived from lockVendor, so it depends on keyData.keyType. For example, KEY_ONITY maps to
     * Onity and then BleScan, while KEY_SALTO maps to Salto and then BleProximity. An unrecognised
     * type maps to Unsupported and also ends up as BleProximity.
     */
    override val unlockMethod: UnlockMethod
        get() = when (lockVendor) {
            LockVendor.Onity -> UnlockMethod.BleScan
            else -> UnlockMethod.BleProximity
        }
    /**
     * Only the four listed internal key types map to a named vendor; any other keyType yields
     * LockVendor.Unsupported.
     */
    override val lockVendor: LockVendor
        get() = when (keyData.keyType) {
            Key.KeyType.KEY_SALTO -> LockVendor.Salto
            Key.KeyType.KEY_ONITY -> LockVendor.Onity
            Key.KeyType.KEY_VINGCARD -> LockVendor.AssaAbloy
            Key.KeyType.KEY_KABA -> LockVendor.DormaKaba
            else -> LockVendor.Unsupported
        }
    override val isOriginal: Boolean
        get() = keyData.isOriginal
    override val isShareable: Boolean
        get() = keyData.isShareable
    /**
     * True when unlockMethod is one of the two BLE methods; a new set is built on each read.
     */
    override val isBluetoothKey: Boolean
        get() = setOf(
            UnlockMethod.BleProximity,
            UnlockMethod.BleScan
        ).contains(unlockMethod)
    override val isOnlineKey: Boolean
        get() = unlockMethod == UnlockMethod.Online
    /**
     * Constant regardless of keyData.
     */
    override val isNfcKey: Boolean
        get() = false
    override val validityStart: Date
        get() = keyData.validityStart
    override val validityEnd: Date
        get() = keyData.validityEnd
    /**
     * Maps the internal state one-to-one to the public State of the same meaning; any internal
     * value not listed here becomes State.Undefined.
     */
    override val state: State
        get() = when (keyData.state) {
            Key.State.CREATED -> State.Created
            Key.State.CLAIMED -> State.Claimed
            Key.State.ACTIVE -> State.Active
            Key.State.REJECTED -> State.Rejected
            Key.State.REVOKED -> State.Revoked
            Key.State.FORRECLAIM -> State.ForReclaim
            Key.State.PENDING_EXTERNAL_CREATE_REQUEST -> State.PendingExternalCreateRequest
            Key.State.PENDING_EXTERNAL_CREATE -> State.PendingExternalCreate
            Key.State.PENDING_EXTERNAL_DELETE_REQUEST -> State.PendingExternalDeleteRequest
            Key.State.PENDING_EXTERNAL_DELETE -> State.PendingExternalDelete
            Key.State.PENDING_CLAIM -> State.PendingClaim
            Key.State.ERROR_REMOTE -> State.ErrorRemote
            Key.State.ERROR_NO_DEVICE -> State.ErrorNoDevice
            Key.State.CARD_ACTIVE -> State.CardActive
            else -> State.Undefined
        }
    override val wallet: Wallet
        get() = keyData.wallet
    /**
     * Only MOBILE and WALLET have public equivalents; any other value returned by
     * keyData.getType() is reported as Unknown.
     */
    override val type: ZdkKey.Type
        get() = when (keyData.getType()) {
            Key.Type.MOBILE -> ZdkKey.Type.Mobile
            Key.Type.WALLET -> ZdkKey.Type.Wallet
            else -> ZdkKey.Type.Unknown
        }

    /**
     * Used as the tag for every log line this class writes.
     */
    private val className : String = ZDKKey::class.java.canonicalName


    /**
     * Logs locally through printLog instead of serverLog, then runs the full stopUnlock flow,
     * which sets its own STOP_UNLOCK flow context.
     */
    @Deprecated(message = "No longer needed - use stopUnlock instead", ReplaceWith("stopUnlock"))
    override fun pauseUnlock() {
        DortanexLog.printLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_PAUSE_UNLOCK(deprecated)")
        stopUnlock()
    }

    /**
     * Results arrive asynchronously through listener. onScanFailed receives one of three errors:
     * UNLOCK_REJECTED for a non-ACTIVE key, INVALID_DEVICE_ERROR when no device can be loaded, and
     * KEYSTORE_SETUP_ERROR when KeyManager cannot supply a handler.
     */
    override fun scanDoors(listener: ZdkKey.OnScanListener) {
        FlowContext.setFlowContext(FlowContext.FlowContextType.SCAN_DOORS)
        DortanexLog.serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_SCAN_DOORS_FLOW")
        // The state gate runs before any device lookup, so a non-ACTIVE key fails immediately
        // without touching the local store.
        if (keyData.state == Key.State.ACTIVE) {
            // A successful load can still deliver a null device, which is treated the same as a
            // failed load (INVALID_DEVICE_ERROR).
            Device.device.fromLocalStore()
                .withSuccessListener {
                    if (it != null) {
                        // KeyManager answers through a callback carrying either a handler or an
                        // error. The handler receives the loaded device and keyData together with
                        // the caller's listener, so scan results go straight to the caller.
                        keyManager.getUnlockHandler(keyData, it) { handler, error ->
                            if (error != null) {
                                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_SCAN_DOORS_FLOW ${ZDKErrorType.KEYSTORE_SETUP_ERROR}", send = true)
                                listener.onScanFailed(ZDKErrorType.KEYSTORE_SETUP_ERROR)
                            } else {
                                DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_SCAN_DOORS_FLOW", send = true)
                                handler?.scan(it, keyData, listener)
                            }
                        }
                    } else {
                        DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_SCAN_DOORS_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", send = true)
                        listener.onScanFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                    }
                    // Each success and error listener in this class returns false as the result
                    // expected by the local-store request.
                    false
                }
                .withErrorListener {
                    DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_SCAN_DOORS_FLOW", it, send = true)
                    listener.onScanFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                    false
                }
        } else {
            // The state is embedded in the message, e.g. "Key cannot be used for unlocking when in
            // state REVOKED". registerError pairs that text with the UNLOCK_REJECTED code.
            val errorMessage = "Key cannot be used for unlocking when in state ${keyData.state}"
            DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_SCAN_DOORS_FLOW $errorMessage", send = true)
            listener.onScanFailed(ZDKErrorType.registerError(ZDKErrorType.UNLOCK_REJECTED.code, errorMessage))
        }
    }

    /**
     * Has no state check and no listener. A null device or a handler lookup error ends the flow
     * silently, and only a failed device load is logged.
     */
    override fun stopScan() {
        FlowContext.setFlowContext(FlowContext.FlowContextType.STOP_SCAN)
        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_CALL_STOP_SCAN_FLOW")
        Device.device.fromLocalStore()
            .withSuccessListener {
                if (it != null) {
                    keyManager.getUnlockHandler(keyData, it) { handler, error ->
                        if (error == null) {
                            DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_STOP_SCAN_FLOW")
                            handler?.stopScan(it, keyData)
                        }
                    }
                }
                false
            }
            .withErrorListener {
                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_SCAN_DOORS_FLOW", it, send = true)
                false
            }
    }

    /**
     * Follows the same device-then-handler path as stopScan with no ACTIVE check, so it can run
     * for a key in any state. Every failure path is logged to the server but not reported to a
     * caller.
     */
    override fun stopUnlock() {
        FlowContext.setFlowContext(FlowContext.FlowContextType.STOP_UNLOCK)
        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_CALL_STOP_UNLOCK_FLOW")
        Device.device.fromLocalStore()
            .withSuccessListener {
                if (it != null) {
                    keyManager.getUnlockHandler(keyData, it) { handler, error ->
                        if (error == null) {
                            DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_STOP_UNLOCK_FLOW", send = true)
                            handler?.stopUnlock(it, keyData)
                        } else {
                            DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_STOP_UNLOCK_FLOW ${ZDKErrorType.KEYSTORE_SETUP_ERROR}", send = true)

                        }
                    }
                } else {
                    DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_STOP_UNLOCK_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", send = true)

                }
                false
            }
            .withErrorListener {
                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_STOP_UNLOCK_FLOW", it, send = true)
                false
            }
    }

    /**
     * Multi-line debug text built from the public getters, with the raw keyData appended at the
     * end.
     */
    override fun toString(
    ): String {
        return "ZDKKey(" +
                "\nDoors='$doors'" +
                "\nZuid='$zuid'" +
                "\nSiteZuid='$siteZuid'" +
                "\nUnlockMethod='$unlockMethod'" +
                "\nLockVendor='$lockVendor'" +
                "\nisOriginal='$isOriginal'" +
                "\nisShareable='$isShareable'" +
                "\nisBluetoothKey='$isBluetoothKey'" +
                "\nisNfcKey='$isNfcKey'" +
                "\nisOnlineKey='$isOnlineKey'" +
                "\nvalidityStart='$validityStart'" +
                "\nvalidityEnd='$validityEnd'" +
                "\nState='$state'" +
                "\nkeyData=$keyData" +
                "\n)"
    }

    /**
     * Like unlock(listener) and scanDoors, this checks that the key is ACTIVE before
     * looking up the device.
     */
    override fun unlock(door: Door, listener: ZdkKey.OnUnlockListener) {
        FlowContext.setFlowContext(FlowContext.FlowContextType.UNLOCK_SPECIFIC_DOOR)
        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_CALL_UNLOCK_SPECIFIC_DOOR_FLOW")
        // Returns early so that no device lookup or handler request happens for a key that is not
        // ACTIVE.
        if (keyData.state != Key.State.ACTIVE) {
            val errorMessage = "Key cannot be used for unlocking when in state ${keyData.state}"
            DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_UNLOCK_SPECIFIC_DOOR_FLOW $errorMessage", send = true)
            listener.onUnlockFailed(ZDKErrorType.registerError(ZDKErrorType.UNLOCK_REJECTED.code, errorMessage))
            return
        }

        Device.device.fromLocalStore()
            .withSuccessListener {
                if (it != null) {
                    // Passes the target door to the handler along with the caller's listener, so
                    // the handler reports the outcome directly.
                    keyManager.getUnlockHandler(keyData, it) { handler, error ->
                        if (error != null) {
                            DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_UNLOCK_SPECIFIC_DOOR_FLOW ${ZDKErrorType.KEYSTORE_SETUP_ERROR}", send = true)
                            listener.onUnlockFailed(ZDKErrorType.KEYSTORE_SETUP_ERROR)
                        } else {
                            DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_UNLOCK_SPECIFIC_DOOR_FLOW", send = true)
                            handler?.unlock(it, keyData, door, listener)
                        }
                    }
                } else {
                    DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_UNLOCK_SPECIFIC_DOOR_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", send = true)
                    listener.onUnlockFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                }
                false
            }
            .withErrorListener {
                DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_UNLOCK_SPECIFIC_DOOR_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", it, send = true)
                listener.onUnlockFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                false
            }
    }

    /**
     * Returns the validityEnd property, which reads keyData on each call.
     */
    @Deprecated("Use getValidityEnd instead", ReplaceWith("getValidityEnd"))
    override fun validityEnd(): Date {
        return validityEnd
    }

    /**
     * Returns the validityStart property, which reads keyData on each call.
     */
    @Deprecated("Use getValidityStart instead", ReplaceWith("getValidityStart"))
    override fun validityStart(): Date {
        return validityStart
    }

    /**
     * Unlocks without naming a door. Failures before a handler exists are reported the same way as
     * in scanDoors: UNLOCK_REJECTED, INVALID_DEVICE_ERROR or KEYSTORE_SETUP_ERROR.
     */
    override fun unlock(listener: ZdkKey.OnUnlockListener) {
        FlowContext.setFlowContext(FlowContext.FlowContextType.UNLOCK)
        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_CALL_UNLOCK_FLOW")

        if (keyData.state == Key.State.ACTIVE) {
            Device.device.fromLocalStore()
                .withSuccessListener {
                    if (it != null) {
                        keyManager.getUnlockHandler(keyData, it) { handler, error ->
                            if (error != null) {
                                DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_UNLOCK_FLOW ${ZDKErrorType.KEYSTORE_SETUP_ERROR}", send = true)
                                listener.onUnlockFailed(ZDKErrorType.KEYSTORE_SETUP_ERROR)
                            } else {
                                // Wraps the caller's listener so that a server log is written when
                                // the handler reports back. Both success and failure are then
                                // forwarded unchanged with their UnlockData.
                                handler?.unlock(it, keyData, object : ZdkKey.OnUnlockListener {
                                    override fun onUnlock(data: UnlockData) {
                                        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_UNLOCK_FLOW", send = true)
                                        listener.onUnlock(data)
                                    }

                                    override fun onUnlockFailed(errorType: ErrorType, data: UnlockData) {
                                        DortanexLog.serverLog(className, LogLevel.INFO, "INFO_DID_UNLOCK_FLOW", send = true)
                                        listener.onUnlockFailed(errorType, data)
                                    }
                                })
                            }
                        }
                    } else {
                        DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_UNLOCK_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", send = true)
                        listener.onUnlockFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                    }
                    false
                }
                .withErrorListener {
                    DortanexLog.serverLog(className, LogLevel.INFO, "ERROR_CALL_UNLOCK_FLOW ${ZDKErrorType.INVALID_DEVICE_ERROR}", it, send = true)
                    listener.onUnlockFailed(ZDKErrorType.INVALID_DEVICE_ERROR)
                    false
                }
        } else {
            // The same rejection as in scanDoors, with the message built from the current
            // keyData.state and registered under the UNLOCK_REJECTED code.
            val errorMessage = "Key cannot be used for unlocking when in state ${keyData.state}"
            DortanexLog.serverLog(className, LogLevel.ERROR, "ERROR_CALL_UNLOCK_FLOW $errorMessage", send = true)
            listener.onUnlockFailed(ZDKErrorType.registerError(ZDKErrorType.UNLOCK_REJECTED.code, errorMessage))
        }
    }
}
