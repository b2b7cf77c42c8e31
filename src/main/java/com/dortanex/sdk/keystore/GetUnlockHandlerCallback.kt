/*
 * Adapts a key handler result into an unlock handler result. An error is passed on with no
 * handler; otherwise the handler is cast to UnlockHandler.
 */
package com.dortanex.sdk.keystore

import com.dortanex.zdk.ErrorType

internal class GetUnlockHandlerCallback(
    private val completion: (UnlockHandler?, ErrorType?) -> Unit
) : (KeyHandler?, ErrorType?) -> Unit {
    override fun invoke(keyHandler: KeyHandler?, errorType: ErrorType?) {
        errorType?.let { completion(null, errorType) } ?: completion(
            keyHandler as UnlockHandler, null
        )
    }
}
