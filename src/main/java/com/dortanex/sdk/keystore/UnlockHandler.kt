package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.Door
import com.dortanex.zdk.Key.OnScanListener
import com.dortanex.zdk.Key.OnUnlockListener

/**
 * Defines methods used by the specific SDK to interact with the phone's Bluetooth.
 *
 */
interface UnlockHandler {
    /**
     * Unlocks the device with the given key, if not unlocking in progress and bluetooth is available
     *
     * @param device   The device to unlock
     * @param key      The key to use for unlocking
     * @param listener The listener with the results of the operation
     */
    fun unlock(
        device: Device.Data,
        key: Key.Data,
        listener: OnUnlockListener
    )

    /**
     * Unlocks the specific door, if not unlocking in progress and bluetooth is available
     *
     * @param device   The device to unlock
     * @param key      The key to use for unlocking
     * @param door     The door to unlock
     * @param listener The listener with the results of the operation
     */
    fun unlock(
        device: Device.Data,
        key: Key.Data,
        door: Door,
        listener: OnUnlockListener
    )

    /**
     * Initiates a BLE scan
     *
     * @param device   The device to unlock
     * @param key      The key to use for unlocking
     * @param listener The listener with the results of the operation
     */
    fun scan(
        device: Device.Data?,
        key: Key.Data? = null,
        listener: OnScanListener
    )

    /**
     * Abort scan
     *
     * @param device   The device to unlock
     * @param key      The key to use for unlocking
     */
    fun stopScan(device: Device.Data?, key: Key.Data?)

    /**
     * Abort unlock
     *
     * @param device   The device to unlock
     * @param key      The key to use for unlocking
     */
    fun stopUnlock(device: Device.Data?, key: Key.Data)
}
