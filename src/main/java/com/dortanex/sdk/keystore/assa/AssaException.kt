/*
 * Exception pairing a ZDKErrorType with a message, with the superclass message formatted as a
 * JSON-style object of both.
 */
package com.dortanex.sdk.keystore.assa

import com.assaabloy.mobilekeys.api.MobileKeysException
import com.dortanex.zdk.ZDKErrorType

class AssaException(
    val error: ZDKErrorType,
    override val message: String
) : Exception("{\"error\": \"$error\", \"message\": \"$message\"}") {

    /**
     * Builds the error type and message from a MobileKeysException's vendor error code via
     * AssaKeyUtil.
     */
    constructor(cause: MobileKeysException) : this(
            AssaKeyUtil.getErrorFromVendorCode(cause.errorCode),
            AssaKeyUtil.getErrorMessageFromMobileKeysException(cause)
    )
}
