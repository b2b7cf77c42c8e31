/*
 * Holds the fields that AuthRepository.enrollGuest receives when a guest enrols during checkout:
 * title, name, email, address, telephone and each marketing consent flag.
 */
package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * Only marketingEmailsConsent is a plain Boolean. The other consent flags stay nullable, so an
 * unanswered choice travels as null rather than false.
 */
data class EnrollGuestInput(
    val title: TreatmentTitle?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val customerAddress: CustomerAddress,
    val telephone: Telephone?,
    val marketingEmailsConsent: Boolean,
    val marketingEmailsConsentPPH: Boolean?,
    val marketingEmailsConsentEHL: Boolean?,
    val consentEmailOCI: Boolean?,
    val consentEmailUpsell: Boolean?,
    val consentOCIWhatsapp: Boolean?
) {
    /**
     * Maps checkout form details and consent choices onto the enrolment fields. A null main
     * marketing consent becomes false, while the other consent flags are copied as they are, nulls
     * included.
     */
    constructor(
        myDetailsViewModel: MyDetailsViewModel,
        userConsentPreferences: UserCheckoutConsentPreferences
    ) : this(
        title = myDetailsViewModel.treatmentTitle,
        firstName = myDetailsViewModel.name,
        lastName = myDetailsViewModel.lastName,
        email = myDetailsViewModel.email,
        customerAddress = myDetailsViewModel.completeAddress,
        telephone = myDetailsViewModel.telephone,
        marketingEmailsConsent = userConsentPreferences.radissonMarketingConsent ?: false,
        marketingEmailsConsentPPH = userConsentPreferences.pphMarketingConsent,
        marketingEmailsConsentEHL = userConsentPreferences.ehlMarketingConsent,
        consentEmailOCI = userConsentPreferences.consentEmailOCI,
        consentEmailUpsell = userConsentPreferences.consentEmailUpsell,
        consentOCIWhatsapp = userConsentPreferences.consentOCIWhatsapp
    )
}
