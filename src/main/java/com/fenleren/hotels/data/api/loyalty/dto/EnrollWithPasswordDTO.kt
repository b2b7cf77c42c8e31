/*
 * Holds the request body for enrolling a loyalty member with a password, and its secondary
 * constructor fills every field from an EnrollWithPasswordInput.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.joinrewardsloyalty.domain.EnrollWithPasswordInput

/**
 * The country code is sent twice: once as the top-level countryCode and once inside
 * customerAddress, where it is the only value set.
 */
class EnrollWithPasswordDTO(
    val firstName: String,
    val lastName: String,
    val email: String,
    val customerAddress: CustomerAddressDTO,
    @Deprecated("To be removed when backend removes it")
    val countryCode: String,
    val language: String,
    val password: String,
    val marketingEmailsConsent: Boolean,
    val promotionalCode: String?,
    val originPropertyId: String?,
    val memberReferer: String?,
    val telephone: TelephoneDTO?,
    val consentEmailOCI: Boolean?,
    val consentEmailUpsell: Boolean?,
    val consentOCIWhatsapp: Boolean?,
) {
    /**
     * Both email consents are always true, whatever the input holds. WhatsApp consent is true only
     * when phoneNumber.number is non-null. A phoneNumber whose number is null still yields a
     * TelephoneDTO, but with consent false. No phoneNumber at all gives a null telephone and
     * false.
     */
    constructor(enrollWithPasswordInput: EnrollWithPasswordInput) : this(
        firstName = enrollWithPasswordInput.firstName,
        lastName = enrollWithPasswordInput.lastName,
        email = enrollWithPasswordInput.email,
        customerAddress = CustomerAddressDTO(enrollWithPasswordInput.countryCode, null, null, null, null),
        countryCode = enrollWithPasswordInput.countryCode,
        language = enrollWithPasswordInput.language,
        password = enrollWithPasswordInput.password,
        marketingEmailsConsent = enrollWithPasswordInput.marketingEmailsConsent,
        promotionalCode = enrollWithPasswordInput.promotionalCode,
        originPropertyId = enrollWithPasswordInput.originPropertyId,
        memberReferer = enrollWithPasswordInput.memberReferer,
        telephone = enrollWithPasswordInput.phoneNumber?.let { TelephoneDTO(it) },
        consentEmailOCI = true,
        consentEmailUpsell = true,
        consentOCIWhatsapp = enrollWithPasswordInput.phoneNumber?.number != null,
    )
}
