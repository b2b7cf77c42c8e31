/*
 * Login MFA verification body, built from MFALogin by copying its fields one to one; trustedDevice
 * may be null.
 */
package com.fenleren.hotels.mfa.data

import com.fenleren.hotels.mfa.domain.MFALogin

data class ValidateLoginMFARequest(
    val rewardsNumber : String,
    val verifyCode: Int,
    val trustedDevice: Boolean?,
) {
    constructor(data: MFALogin): this(
        rewardsNumber = data.rewardsNumber,
        verifyCode = data.verifyCode,
        trustedDevice = data.trustedDevice
    )

}
