package com.dortanex.sdk.keystore

import com.dortanex.sdk.domain.Key
import com.dortanex.zdk.ErrorType

/**
 * Class encapsulation of a synchronization error.
 *
 */
class SyncError(
    /**
     * the Id of the keystore in which the error occurred
     */
    var keyStoreId: Long,

    /**
     * the error code
     */
    var errorCode: Int,

    /**
     * a description message of the error
     */
    var message: String
) {

    /**
     * Returns true if there is an error as opposed to a synchronization success status update
     */
    val isError: Boolean
        get() = errorCode != KeyResultCode.STATUS_CODE_CONTINUE

    /**
     * To string.
     *
     * @return String
     */
    override fun toString(): String {
        // Example: Key sync error for key store 7 with error code 515: "The key 3 is not valid:
        // REVOKED".
        return "Key sync error for key store $keyStoreId with error code $errorCode: \"$message\""
    }

    companion object {

        /**
         * Key states without an entry map to STATUS_CODE_CONTINUE. A SyncError built from such a
         * key therefore has isError false.
         */
        private fun stateToErrorCode(state: Key.State): Int {
            return when (state) {
                Key.State.ERROR_REMOTE -> KeyResultCode.ERROR_CODE_ERROR_REMOTE
                Key.State.REVOKED -> KeyResultCode.ERROR_CODE_REVOKED
                Key.State.PENDING_EXTERNAL_DELETE -> KeyResultCode.PENDING_EXTERNAL_DELETE
                Key.State.PENDING_EXTERNAL_DELETE_REQUEST -> KeyResultCode.PENDING_EXTERNAL_DELETE_REQUEST
                Key.State.ERROR_NO_DEVICE -> KeyResultCode.ERROR_NO_DEVICE
                Key.State.CARD_ACTIVE -> KeyResultCode.ERROR_CODE_CARD
                Key.State.FORRECLAIM -> KeyResultCode.ERROR_CODE_FORRECLAIM
                Key.State.REJECTED -> KeyResultCode.ERROR_CODE_REJECTED
                else -> KeyResultCode.STATUS_CODE_CONTINUE
            }
        }
    }

    /**
     * Constructor based on [Key.Data]
     *
     * @param key key.data
     */
    /** No error: the sync goes on. */
    constructor() : this(0, KeyResultCode.STATUS_CODE_CONTINUE, "")

    constructor(key: Key.Data) : this(
        key.keyStoreId,
        stateToErrorCode(key.state),
        "The key ${key.id} is not valid: ${key.state}"
    )

    /**
     * Constructor based on [ErrorType]
     *
     * @param idKeyStore keystore id.
     * @param error Api error encapsulation
     */
    constructor(idKeyStore: Long, error: ErrorType) : this(
        idKeyStore,
        // A non-numeric error code falls back to the unknown error code
        try {
            // Any integer is kept unchecked, so a code outside KeyResultCode such as "403" becomes
            // 403.
            Integer.parseInt(error.code)
        } catch (e: NumberFormatException) {
            KeyResultCode.ERROR_CODE_UNKNOWN_ERROR
        },
        error.message.orEmpty()
    )
}
