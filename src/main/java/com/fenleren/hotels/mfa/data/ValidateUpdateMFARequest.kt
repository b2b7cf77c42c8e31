/*
 * Update MFA verification body: the rewards number, code and email from MFAUpdate are nested under
 * verifyMfaUpdate.
 */
package com.fenleren.hotels.mfa.data

import com.fenleren.hotels.mfa.domain.MFAUpdate

data class ValidateUpdateMFARequest(
    val verifyMfaUpdate: VerifyMFAUpdateRequest,
) {
    constructor(data: MFAUpdate): this(
        verifyMfaUpdate = VerifyMFAUpdateRequest(
            rewardsNumber = data.rewardsNumber,
            verifyCode = data.verifyCode,
            email = data.email,
        )
    )
}
