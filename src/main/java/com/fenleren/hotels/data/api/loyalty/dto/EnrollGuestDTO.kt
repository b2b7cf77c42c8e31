/*
 * Builds the guest enrollment request body from the checkout form's EnrollGuestInput.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.checkout.form.domain.EnrollGuestInput
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * All consent flags except marketingEmailsConsent are nullable, so a choice that was never made
 * stays null instead of becoming false. countryCode and phone repeat data already held in
 * customerAddress and telephone.
 */
class EnrollGuestDTO(
     val title: TreatmentTitle?,
     val firstName: String,
     val lastName: String,
     val email: String,
     val customerAddress: CustomerAddressDTO,
    @Deprecated("To be removed when backend removes it")
    val countryCode: String,
    @Deprecated("To be removed when backend removes it")
     val phone: String?,
     val marketingEmailsConsent: Boolean,
     val marketingEmailsConsentPPH: Boolean?,
     val marketingEmailsConsentEHL: Boolean?,
     val telephone: Telephone?,
    val consentEmailOCI: Boolean?,
    val consentEmailUpsell: Boolean?,
    val consentOCIWhatsapp: Boolean?,

    ) {
    /**
     * Copies the input field by field. countryCode comes from the same address that
     * CustomerAddressDTO is built from, and phone is the telephone's number, so each deprecated
     * field matches its newer counterpart. phone is null when there is no telephone. Telephone is
     * sent as the domain object, not converted to a DTO.
     */
    constructor(enrollGuestInput: EnrollGuestInput): this(
        title = enrollGuestInput.title,
        firstName = enrollGuestInput.firstName,
        lastName = enrollGuestInput.lastName,
        email = enrollGuestInput.email,
        customerAddress = CustomerAddressDTO(enrollGuestInput.customerAddress),
        countryCode = enrollGuestInput.customerAddress.countryCode,
        phone = enrollGuestInput.telephone?.number,
        marketingEmailsConsent = enrollGuestInput.marketingEmailsConsent,
        marketingEmailsConsentPPH = enrollGuestInput.marketingEmailsConsentPPH,
        marketingEmailsConsentEHL = enrollGuestInput.marketingEmailsConsentEHL,
        telephone = enrollGuestInput.telephone,
        consentEmailOCI = enrollGuestInput.consentEmailOCI,
        consentEmailUpsell = enrollGuestInput.consentEmailUpsell,
        consentOCIWhatsapp = enrollGuestInput.consentOCIWhatsapp,
    )
}
