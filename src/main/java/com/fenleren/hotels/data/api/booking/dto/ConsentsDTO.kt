/*
 * Carries eleven consent flags as one immutable value.
 */
package com.fenleren.hotels.data.api.booking.dto

/**
 * Each flag is a nullable Boolean, so it holds true, false or null, and data-class equality tells
 * all three states apart.
 */
data class ConsentsDTO(

    val rewardsEnroll: Boolean?,

    val marketingEmailsConsent: Boolean?,

    val agreeRateDetails: Boolean?,

    val privacyPolicy: Boolean?,

    val marketingEmailsConsentEHL: Boolean?,

    val marketingEmailsConsentPPH: Boolean?,

    val crossBorderAgreement: Boolean?,

    val personalSensitiveInformationAgreement: Boolean?,

    val consentEmailOCI: Boolean?,

    val consentEmailUpsell: Boolean?,

    val consentOCIWhatsapp: Boolean?

)
