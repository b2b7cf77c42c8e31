/*
 * Immutable snapshot of verification; the defaults mean no phone, no expiry date, Empty status, no
 * error and not loading.
 */
package com.fenleren.hotels.realnameauthetification.presentation

import com.fenleren.hotels.profile.myprofile.domain.Telephone
import org.threeten.bp.LocalDateTime

data class PhoneVerificationState(
    val endDate: LocalDateTime? = null,
    val telephone: Telephone? = null,
    val verificationStatus: PhoneVerificationStatus = PhoneVerificationStatus.Empty,
    val phoneVerificationError: PhoneVerificationError? = null,
    val loading: Boolean = false
)
