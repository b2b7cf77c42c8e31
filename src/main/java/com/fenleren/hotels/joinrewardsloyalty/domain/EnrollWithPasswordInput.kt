/*
 * Carries the sign-up fields for a password enrollment; name, email, country, language and
 * password must be given, and every other field defaults to false or null.
 */
package com.fenleren.hotels.joinrewardsloyalty.domain

import com.fenleren.hotels.profile.myprofile.domain.Telephone

data class EnrollWithPasswordInput(
    val firstName: String,
    val lastName: String,
    val email: String,
    val countryCode: String,
    val language: String,
    val password: String,
    val marketingEmailsConsent: Boolean = false,
    val promotionalCode: String? = null,
    val phoneNumber: Telephone? = null,
    val originPropertyId: String? = null,
    val memberReferer: String? = null
)
