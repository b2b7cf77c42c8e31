/*
 * Builds the body of a consent-preferences update from one of two sources. Saved consent
 * preferences have every flag copied. Checkout choices have privacy-policy acceptance forced to
 * true, and SMS and direct-mail consent are left empty.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.checkout.form.domain.UserCheckoutConsentPreferences
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences

/**
 * Only privacyPolicy is non-nullable, so every request states it, while each other consent flag
 * may be null.
 */
data class UpdateConsentPreferencesRequest(
    val privacyPolicy: Boolean,
    val marketingEmailsConsent: Boolean?,
    val marketingEmailsConsentPPH: Boolean?,
    val marketingEmailsConsentEHL: Boolean?,
    val smsConsent: Boolean?,
    val directMailConsent: Boolean?,
    val consentEmailOCI: Boolean?,
    val consentEmailUpsell: Boolean?,
    val consentOCIWhatsapp: Boolean?
) {

    /**
     * Takes the on value of each matching ConsentPreferences entry, so all nine fields mirror the
     * saved state one to one.
     */
    constructor(preferences: ConsentPreferences) : this(
        privacyPolicy = preferences.privacyPolicy.on,
        marketingEmailsConsent = preferences.marketingEmailsConsent.on,
        marketingEmailsConsentPPH = preferences.marketingEmailsConsentPPH.on,
        marketingEmailsConsentEHL = preferences.marketingEmailsConsentEHL.on,
        smsConsent = preferences.smsConsent.on,
        directMailConsent = preferences.directMailConsent.on,
        consentEmailOCI = preferences.consentEmailOCI.on,
        consentEmailUpsell = preferences.consentEmailUpsell.on,
        consentOCIWhatsapp = preferences.consentOCIWhatsapp.on
    )

    /**
     * Sets privacyPolicy to true whatever the input, and leaves smsConsent and directMailConsent
     * null because nothing is read from the checkout preferences for them.
     */
    constructor(preferences: UserCheckoutConsentPreferences) : this(
        privacyPolicy = true,
        marketingEmailsConsent = preferences.radissonMarketingConsent,
        marketingEmailsConsentPPH = preferences.pphMarketingConsent,
        marketingEmailsConsentEHL = preferences.ehlMarketingConsent,
        smsConsent = null,
        directMailConsent = null,
        consentEmailOCI = preferences.consentEmailOCI,
        consentEmailUpsell = preferences.consentEmailUpsell,
        consentOCIWhatsapp = preferences.consentOCIWhatsapp
    )
}
