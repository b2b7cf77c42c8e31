/*
 * Adapts the keystore registration listener to one completion callback, which gets null on success
 * or a register error on failure.
 */
package com.dortanex.sdk.keystore

import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType

internal class RegisterKeystoreListener(
        private val completion: (ErrorType?) -> Unit
) : KeyHandler.OnRegisterListener {

    override fun onFailure(error: Int, message: String) {
        // The integer error code is turned into a string.
        completion(ZDKErrorType.registerError(error.toString(), message))
    }

    override fun onSuccess() {
        completion(null)
    }

}
