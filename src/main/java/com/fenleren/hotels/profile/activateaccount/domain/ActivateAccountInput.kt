/*
 * Holds the values the user submits to activate an account, including marketing consent.
 */
package com.fenleren.hotels.profile.activateaccount.domain

data class ActivateAccountInput(
    val firstName: String,
    val lastName: String,
    val rewardsNumber: String,
    val email: String,
    val password: String,
    val marketingEmailsConsent: Boolean
)
