/*
 * Carries account-activation details, including the raw password and the marketing consent flag,
 * as an immutable value built field by field from an ActivateAccountInput.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountInput

data class ActivateAccountDTO(
    val firstName: String,
    val lastName: String,
    val rewardsNumber: String,
    val email: String,
    val password: String,
    val marketingEmailsConsent: Boolean
) {
    /**
     * Each input property is copied by name, so any field added to ActivateAccountInput needs a
     * matching parameter here.
     */
    constructor(activateAccountInput: ActivateAccountInput) : this(
        firstName = activateAccountInput.firstName,
        lastName = activateAccountInput.lastName,
        rewardsNumber = activateAccountInput.rewardsNumber,
        email = activateAccountInput.email,
        password = activateAccountInput.password,
        marketingEmailsConsent = activateAccountInput.marketingEmailsConsent
    )
}
