package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.sdk.internal.Utils
import com.dortanex.zdk.ErrorType

/**
 * UploadKeystoreErrorHandler.
 *
 * This class handles the error of the key store state upload in
 * [KeyManager.performUpdateKeyStoreState].
 *
 * @param completion closure with response object, containing [Key.Store] and [ErrorType]
 * @param keystore key store.
 */
internal class UploadKeystoreErrorHandler(
    private val completion: (Key.Store, ErrorType) -> Unit,
    private val keystore: Key.Store
) : ((Throwable) -> Boolean) {

    /**
     * On failure the caller gets back the unchanged key store it passed in, with an error type
     * derived from the throwable.
     */
    override fun invoke(throwable: Throwable): Boolean {
        completion(keystore, Utils.getErrorTypeFromThrowable(throwable))
        return false
    }
}
