/*
 * Handles a successful key fetch by logging the key count and each key's state and id. It then
 * hands the keys to the completion with no error.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog

internal class GetKeysSuccessCallback(
    private val completion: (Array<Key.Data>, Throwable?) -> Unit
): (Array<Key.Data>?) -> Boolean {

    override fun invoke(keys: Array<Key.Data>?): Boolean {
        DortanexLog.serverLog(
            className, DortanexLog.LogLevel.INFO,
            "INFO_DID_FETCH_KEYS Got keys for account, count: ${keys?.size}"
        )
        // Writes one server log entry per key; a null array skips this loop, and the count above
        // is logged as null.
        keys?.forEach {
            DortanexLog.serverLog(
                className, DortanexLog.LogLevel.INFO,
                "INFO_FETCH_KEYS_INFO State: ${it.state.name} KeyZuid: ${it.id}"
            )
        }
        // A null response is completed as an empty array, so the completion never receives null
        // keys.
        keys?.let {
            DortanexLog.printLog(
                className, DortanexLog.LogLevel.INFO,
                "Got keys for account, count:${it.size}"
            )
            completion(
                keys, null
            )
        } ?: completion(arrayOf(), null)
        // Both branches yield false, so the result is false whatever keys holds.
        return keys?.let {
            false
        } ?: false
    }
}
