package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key

/**
 * Handles registration, synchronization and the local keys of one
 * keystore type.
 */
interface KeyHandler {
    interface Listener {
        fun onSuccess()
        fun onFailure(code: Int, message: String)
    }

    /**
     * These subtypes share the same callbacks but keep listeners for the register, unregister and
     * synchronize operations from being mixed up.
     */
    interface OnRegisterListener : Listener
    interface OnUnregisterListener : Listener
    interface OnSynchronizeListener : Listener

    /**
     * check if the key handler has been registered for a keystore
     */
    fun isRegistered(): Boolean

    /**
     * Used to register a key handler.
     * If the KeyHandler requires no registering, the onSuccess() can be called
     * immediately
     */
    fun register(context: Context, keystore: Key.Store, listener: OnRegisterListener)

    fun synchronize(context: Context, listener: OnSynchronizeListener)

    /**
     * Used to unregister a keyhandler.
     */
    fun unregister(context: Context, listener: OnUnregisterListener)

    /**
     * Local keys held by this handler for its keystore.
     */
    fun getKeys(): List<LocalKey?>
}
