package com.fenleren.hotels.data.api.loyalty.response

/**
 * Compares only the on flag of each listed consent, ignoring every other field. Two nulls count as
 * the same; null against non-null never does.
 */
fun ConsentPreferences?.haveTheSameChecks(other: ConsentPreferences?): Boolean {
    return if (this == null) {
        other == null
    } else {
        other != null &&
                privacyPolicy.on == other.privacyPolicy.on &&
                marketingEmailsConsent.on == other.marketingEmailsConsent.on &&
                marketingEmailsConsentPPH.on == other.marketingEmailsConsentPPH.on &&
                marketingEmailsConsentEHL.on == other.marketingEmailsConsentEHL.on &&
                pushNotificationConsent.on == other.pushNotificationConsent.on &&
                smsConsent.on == other.smsConsent.on &&
                weChatConsent.on == other.weChatConsent.on &&
                directMailConsent.on == other.directMailConsent.on &&
                consentEmailOCI.on == other.consentEmailOCI.on &&
                consentEmailUpsell.on == other.consentEmailUpsell.on &&
                consentOCIWhatsapp.on == other.consentOCIWhatsapp.on
    }
}
