/*
 * Finishes the unregister-then-register step for a handler that is already registered but belongs
 * to a store still pending setup on a device that is not the first. Success moves on to
 * registering the key store, and failure reports a register error built from the code and message.
 */
package com.dortanex.sdk.keystore

import android.content.Context
import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType

class EnsureKeyHandlerUnregisterListener(
    private val completion: (ErrorType?) -> Unit,
    private val keyManager: KeyManager,
    private val context: Context,
    private val keyHandler: KeyHandler,
    private val keyStore: Key.Store
) : KeyHandler.OnUnregisterListener {

    override fun onFailure(code: Int, message: String) {
        completion(ZDKErrorType.registerError(code.toString(), message))
    }

    override fun onSuccess() {
        keyManager.registerKeystore(
            context,
            keyHandler,
            keyStore,
            completion
        )
    }
}
