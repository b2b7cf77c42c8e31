/*
 * Passes an unlock handler result and its error unchanged to the wrapped completion, with no logic
 * of its own.
 */
package com.dortanex.sdk.keystore

import com.dortanex.zdk.ErrorType

internal class GetUnlockHandlerForwarder(
    private val completion: (UnlockHandler?, ErrorType?) -> Unit
) : (UnlockHandler?, ErrorType?) -> Unit {
    override fun invoke(keyHandler: UnlockHandler?, errorType: ErrorType?) {
        completion(keyHandler, errorType)
    }
}
