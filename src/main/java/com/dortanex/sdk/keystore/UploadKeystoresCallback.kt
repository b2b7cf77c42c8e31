/*
 * Collects the results of several keystore uploads that share one counter, error list and result
 * list. Each call records its errors and keystore and decrements the counter. The call that brings
 * the counter to zero delivers the operational keystores and the most recent error.
 */
package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import com.dortanex.zdk.ErrorType
import kotlin.jvm.internal.Ref

internal class UploadKeystoresCallback(
        private val error: ErrorType?,
        private val errors: MutableList<ErrorType>,
        private val updatedKeyStores: MutableList<Key.Store>,
        private val count: Ref.IntRef,
        private val completion: (List<Key.Store>, ErrorType?) -> Unit
) : (Key.Store?, ErrorType?) -> Unit {
    override fun invoke(updatedKeyStore: Key.Store?, sdkError: ErrorType?) {
        // The error given at construction is added on every invocation, so it can appear several
        // times.
        if (error != null) {
            errors.add(error)
        }
        if (sdkError != null) {
            errors.add(sdkError)
        }
        if (updatedKeyStore != null) {
            updatedKeyStores.add(updatedKeyStore)
        }
        count.element--

        if (count.element == 0) {
            // Non-operational keystores are dropped; for example, 3 updated with 2 operational
            // gives an onlyReady of size 2.
            val onlyReady = updatedKeyStores.filter { it.state == Key.StoreState.OPERATIONAL }
            DortanexLog.printLog(
                    className = TAG,
                    level = INFO,
                    message = "Keystores updated ${updatedKeyStores.size}, operational ${onlyReady.size}"
            )
            if (onlyReady.size == updatedKeyStores.size)
                DortanexLog.printLog(
                        className = TAG,
                        level = INFO,
                        message = "Successfully finished setting up endpoints and uploading all keystores to rest gateway"
                )

            // Only the last recorded error is reported; the earlier ones stay in the shared list.
            completion(onlyReady, errors.lastOrNull())
        }
    }

    companion object {
        internal val TAG = className
    }
}
