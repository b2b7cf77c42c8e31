/*
 * Wraps a KabaApi so it serves as both UnlockHandler and KeyHandler, forwarding every call to it
 * unchanged. The companion keeps one handler per keystore id in a shared concurrent map.
 * getInstance builds a KabaConfiguration from the keystore's fields, creates the KabaApi,
 * initializes it, and only then caches the handler. finalize removes the handler from that map
 * when it is finalized.
 */
package com.dortanex.sdk.keystore.kaba

import android.content.Context
import com.dortanex.sdk.domain.Device
import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.keystore.KeyHandler
import com.dortanex.sdk.keystore.LocalKey
import com.dortanex.sdk.keystore.UnlockHandler
import com.dortanex.zdk.Door
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class KabaKeyHandler(val kaba: KabaApi) : UnlockHandler, KeyHandler {

    /**
     * Called by the garbage collector when it finalizes this handler, and drops this handler's
     * cache entry.
     */
    fun finalize() {
        deleteKeyHandler(this)
    }

    override fun unlock(
        device: Device.Data,
        key: Key.Data,
        door: Door,
        listener: com.dortanex.zdk.Key.OnUnlockListener
    ) {
        kaba.unlock(device, key, door, listener)
    }

    override fun unlock(device: Device.Data, key: Key.Data, listener: com.dortanex.zdk.Key.OnUnlockListener) {
        kaba.unlock(device, key, listener)
    }

    override fun getKeys(): List<LocalKey> {
        return kaba.getKeys()
    }

    override fun isRegistered(): Boolean {
        return kaba.isRegistered()
    }

    override fun register(context: Context, keystore: Key.Store, listener: KeyHandler.OnRegisterListener) {
        kaba.register(context, keystore, listener)
    }

    override fun scan(device: Device.Data?, key: Key.Data?, listener: com.dortanex.zdk.Key.OnScanListener) {
        kaba.scan(device, key, listener)
    }

    override fun stopScan(device: Device.Data?, key: Key.Data?) {
        kaba.stopScan(device, key)
    }

    override fun stopUnlock(device: Device.Data?, key: Key.Data) {
        kaba.stopUnlock(device, key)
    }

    override fun synchronize(context: Context, listener: KeyHandler.OnSynchronizeListener) {
        kaba.synchronize(context, listener)
    }

    override fun unregister(context: Context, listener: KeyHandler.OnUnregisterListener) {
        kaba.unregister(context, listener)
    }

    companion object {
        /**
         * Keyed by Key.Store id, so at most one handler is reused per id until its entry is
         * removed.
         */
        private val instantiatedkeyHandlers: ConcurrentMap<Long, KabaKeyHandler> = ConcurrentHashMap()

        @Synchronized
        fun getInstance(context: Context, keystore: Key.Store): KabaKeyHandler {
            var kabaKeyHandler: KabaKeyHandler? = instantiatedkeyHandlers[keystore.id]

            if (kabaKeyHandler == null) {
                val kabaKeyHandlerKabaApi = KabaConfiguration(
                    keystore.kabaWalletId,
                    keystore.registrationDeviceId,
                    keystore.registrationCode,
                    keystore.registrationUrl,
                    keystore.kabaWalletUser,
                    keystore.kabaWalletPassword
                )
                kabaKeyHandler = KabaKeyHandler(KabaApi(context, kabaKeyHandlerKabaApi))
                kabaKeyHandler.kaba.ensureInstanceIsInitialized(context)
                instantiatedkeyHandlers[keystore.id] = kabaKeyHandler
            }

            return kabaKeyHandler
        }

        private fun deleteKeyHandler(kabaKeyHandler: KabaKeyHandler) {
            // The entry is matched by the handler itself, so only this handler's own entry can
            // leave the map.
            instantiatedkeyHandlers.values.remove(kabaKeyHandler)
        }
    }

}
