package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.ErrorType

/**
 * UploadKeystoreResultHandler.
 *
 * This class handles the result of the key store state upload in
 * [KeyManager.performUpdateKeyStoreState].
 *
 * @param completion closure with response object, containing [Key.Store] and [ErrorType]
 * @param error the [ErrorType] passed to the completion along with the uploaded key store.
 */
internal class UploadKeystoreResultHandler(
    private val completion: (Key.Store, ErrorType) -> Unit,
    private val error: ErrorType
) : ((Key.Store) -> Boolean) {

    /**
     * The error passed here is fixed at construction. KeyManager sets it to SYNC_SUCCESS, so
     * receiving an ErrorType does not by itself mean failure.
     */
    override fun invoke(uploadedKeyStore: Key.Store): Boolean {
        completion(uploadedKeyStore, error)
        return false
    }
}
