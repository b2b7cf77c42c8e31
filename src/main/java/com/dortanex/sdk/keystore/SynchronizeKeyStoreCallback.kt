/*
 * Bridges a key-handler lookup to synchronization: an error goes to the listener as a key-store
 * error, otherwise the returned handler synchronizes with the same listener.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.zdk.ErrorType

internal class SynchronizeKeyStoreCallback(
        private val listener: KeyHandler.OnSynchronizeListener,
        private val context: Context
) : (KeyHandler?, ErrorType?) -> Unit
{

    override fun invoke(keyHandler: KeyHandler?, error: ErrorType?) {
        if (error != null) {
            listener.onFailure(KeyResultCode.ERROR_CODE_KEY_STORE_ERROR, error.message.orEmpty())
        } else {
            keyHandler!!.synchronize(context, listener)
        }
    }
}
