package com.dortanex.sdk.keystore

import com.google.gson.Gson
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.NetworkHelper
import com.dortanex.sdk.internal.Transaction
import com.dortanex.sdk.internal.DortanexLog

/**
 * UploadRegisteredKeystore.
 *
 * Uploads the new state of a key store to the backend for [KeyManager.performUpdateKeyStoreState]
 * and returns the key store sent back by the backend.
 *
 * @param keystore key store.
 * @param state new key store state.
 */
internal class UploadRegisteredKeystore (
    private val keystore: Key.Store,
    private val state: Key.StoreState
) : () -> Key.Store {

    /**
     * Runs the network put on the calling thread and returns the store sent back by the backend,
     * not the one passed in.
     */
    override fun invoke(): Key.Store {
        // A null Device.deviceId is formatted as the literal "null" in the path.
        val url = String.format("/v3/devices/%s/keystores/%s", Device.deviceId, keystore.id)
        // The body is a JSON object with a single field, state, holding the Gson-serialized enum.
        val params = Gson().toJson(mapOf("state" to state))
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "uploadKeystore id: " + keystore.id + " url: $url, params:$params"
        )

        val response: Key.Store = NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_DEVICE).put(
            url,
            params, Key.Store::class.java
        )
        DortanexLog.printLog(
            className,
            DortanexLog.LogLevel.INFO,
            "Upload keystore succeeded with response: $response"
        )
        return response
    }
}
