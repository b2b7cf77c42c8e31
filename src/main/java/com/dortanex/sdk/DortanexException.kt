/*
 * Runtime exception holding an error code and a display message, and folding both into a
 * JSON-shaped message text.
 */
package com.dortanex.sdk

import com.dortanex.sdk.internal.Utils
import com.dortanex.zdk.ZDKErrorType

class DortanexException : RuntimeException {

    /**
     * With only a cause, the code and message come from ZDKErrorType.CONNECTION_ERROR; Request
     * uses this form for every failure it wraps.
     */
    constructor(cause: Throwable?) : this(ZDKErrorType.CONNECTION_ERROR.code!!, ZDKErrorType.CONNECTION_ERROR.message!!, cause)
    constructor(errorCode: String, displayMessage: String) : this(errorCode, displayMessage, null)

    constructor(errorCode: String, displayMessage: String, cause: Throwable?
    ) : super("{\"error\": \"$errorCode\", \"message\": \"$displayMessage\"}", cause) {
        this.errorCode = errorCode
        this.displayMessage = displayMessage
    }

    private val errorCode: String
    private val displayMessage: String

    fun getErrorCode(): String {
        return errorCode
    }

    fun getDisplayMessage(): String {
        return displayMessage
    }

    fun hasDisplayMessage(): Boolean {
        return Utils.notEmpty(displayMessage)
    }
}
