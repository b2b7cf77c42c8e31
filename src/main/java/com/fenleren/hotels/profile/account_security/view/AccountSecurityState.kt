/*
 * Holds one immutable snapshot of the account security view: the selected modal screen, account
 * details, loading and error status, MFA activation, a phone error and four dialog-visibility
 * flags.
 */
package com.fenleren.hotels.profile.account_security.view

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationError

/**
 * Every field has a default, so a no-argument call gives nulls, false flags and a Telephone of two
 * empty strings and "US"; copy can change single fields.
 */
data class AccountSecurityState(
    val modalState: AccountSecurityModalState? = null,
    val email: String? = null,
    val rewardsNumber: String? = null,
    val telephone: Telephone = Telephone("", "", "US"),
    val programType: ProgramType? = null,
    val loading: Boolean = false,
    val error: DomainException? = null,
    val isActivatedMFA: Boolean = false,
    val phoneError: PhoneVerificationError? = null,
    val showEnabledMFADialog: Boolean = false,
    val showDisabledMFADialog: Boolean = false,
    val showConfirmationDisabledMFADialog: Boolean = false,
    val showRemoveTrustedDevicesDialog: Boolean = false,
    val language: String? = null
)
