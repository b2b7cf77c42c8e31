/*
 * Handles a failed key fetch by logging the throwable to the server log at error level. It then
 * completes with an empty array, never null, paired with the throwable, so callers can tell a
 * failure apart from an account with no keys.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog

internal class GetKeysErrorCallback(
    private val completion: (Array<Key.Data>, Throwable?) -> Unit
) : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        DortanexLog.serverLog(
            className,
            DortanexLog.LogLevel.ERROR,
            "ERROR_CALL_FETCH_KEYS",
            throwable, true
        )
        completion(arrayOf(), throwable)
        return false
    }
}
