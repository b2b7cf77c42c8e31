package com.dortanex.sdk.keystore

/**
 * Holder class with all the possible result codes a key unlock operation can return.
 */
object KeyResultCode {

    // Status bit.
    const val STATUS_CODE_CONTINUE = 100 // Continue with request.

    // Error bit.
    const val ERROR_CODE_UNKNOWN_ERROR = 501 // Something goes wrong.

    /**
     * Error codes run from 501 to 522 with no gaps. SyncError.isError counts every code except
     * STATUS_CODE_CONTINUE as an error.
     */
    const val ERROR_CODE_INVALID_DOOR_TYPE = 502 // Door type is not supported.

    const val ERROR_CODE_CONNECTION_ERROR = 503 // Can not connect with release permit network.

    const val ERROR_CODE_TIME_OUT = 504 // Connect with release permit server failed for time out.

    const val ERROR_CODE_UNLOCK_FAILED =
        505 // Unlock operation failed even have retry multiple times.

    const val ERROR_CODE_UNLOCKING_IN_PROCESS =
        506 // An unlocking task is in process, can not start another.

    // Could not complete the unlocking operation. Connection error with bluetooth issues.
    const val ERROR_CODE_BLUETOOTH_ERROR = 507

    const val ERROR_CODE_BUSY = 508 // Lock device is in use.

    const val ERROR_CODE_KEY_STORE_ERROR = 509 // Key store error.

    /**
     * Has no ERROR_CODE prefix but sits in the error range. SyncError maps
     * Key.State.PENDING_EXTERNAL_DELETE to it.
     */
    const val PENDING_EXTERNAL_DELETE = 510

    const val PENDING_EXTERNAL_DELETE_REQUEST = 511 // Key is pending deletion.

    const val ERROR_CODE_UPLOAD_KEY_ERROR = 512 // Can not upload key to network release permit.

    /**
     * Lock device is fetched by the bluetooth scan, not in the cached Lock list.
     */
    const val ERROR_CODE_INVALID_DEVICE = 513

    const val ERROR_CODE_ERROR_REMOTE = 514 // Key error remote.

    /**
     * The key is revoked.
     */
    const val ERROR_CODE_REVOKED = 515

    /**
     * SyncError maps Key.State.ERROR_NO_DEVICE to this code.
     */
    const val ERROR_NO_DEVICE = 516

    const val ERROR_CODE_SYNC_INPROGRESS = 517

    /**
     * The key is rejected.
     */
    const val ERROR_CODE_REJECTED = 518

    /**
     * SyncError maps Key.State.FORRECLAIM to this code.
     */
    const val ERROR_CODE_FORRECLAIM = 519

    /**
     * The key is linked to an external card.
     */
    const val ERROR_CODE_CARD = 520

    /**
     * Unlock operation interrupted server side.
     */
    const val ERROR_CODE_UNLOCK_INTERRUPTED = 521

    /**
     * User is not GAA permitted
     */
    const val ERROR_CODE_PERMISSION_ERROR = 522

    // Success bit.
    const val UNLOCK_OPERATION_COMPLETED = 403 // Unlock operation completed.
}
