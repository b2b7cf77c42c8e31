/*
 * Holds eleven consent preferences as an immutable value, with every edit returning a new copy.
 * toggle and set map each ConsentField to exactly one property. pushNotificationConsent has no
 * ConsentField, so neither method can change it. The remaining methods compare a snapshot against
 * a previous one, or check whether a group of consents is declined.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

/**
 * Every property defaults to ConsentPreference(), so a no-argument instance is a complete value.
 */
data class ConsentPreferences(
    val privacyPolicy: ConsentPreference = ConsentPreference(),
    val marketingEmailsConsent: ConsentPreference = ConsentPreference(),
    val marketingEmailsConsentPPH: ConsentPreference = ConsentPreference(),
    val marketingEmailsConsentEHL: ConsentPreference = ConsentPreference(),
    val pushNotificationConsent: ConsentPreference = ConsentPreference(),
    val smsConsent: ConsentPreference = ConsentPreference(),
    val weChatConsent: ConsentPreference = ConsentPreference(),
    val directMailConsent: ConsentPreference = ConsentPreference(),
    val consentEmailOCI: ConsentPreference = ConsentPreference(),
    val consentEmailUpsell: ConsentPreference = ConsentPreference(),
    val consentOCIWhatsapp: ConsentPreference = ConsentPreference()
) {
    /**
     * Copies the receiver with only the chosen preference replaced by its own toggle() result,
     * leaving the receiver untouched. The when is used as an expression over the enum, so a new
     * ConsentField constant fails to compile until it gets a branch here and in set.
     */
    fun toggle(field: ConsentField): ConsentPreferences {
        return when (field) {
            ConsentField.PRIVACY -> copy(privacyPolicy = privacyPolicy.toggle())
            ConsentField.EMAIL -> copy(marketingEmailsConsent = marketingEmailsConsent.toggle())
            ConsentField.EMAIL_PPH -> copy(marketingEmailsConsentPPH = marketingEmailsConsentPPH.toggle())
            ConsentField.EMAIL_EHL -> copy(marketingEmailsConsentEHL = marketingEmailsConsentEHL.toggle())
            ConsentField.SMS -> copy(smsConsent = smsConsent.toggle())
            ConsentField.WE_CHAT -> copy(weChatConsent = weChatConsent.toggle())
            ConsentField.MAIL -> copy(directMailConsent = directMailConsent.toggle())
            ConsentField.OCICO -> copy(consentEmailOCI = consentEmailOCI.toggle())
            ConsentField.UPSELL -> copy(consentEmailUpsell = consentEmailUpsell.toggle())
            ConsentField.WHATSAPP -> copy(consentOCIWhatsapp = consentOCIWhatsapp.toggle())
        }
    }

    /**
     * Works like toggle, but replaces the chosen preference with withStatus(on), so the caller
     * picks the outcome instead of flipping it.
     */
    fun set(field: ConsentField, on: Boolean): ConsentPreferences {
        return when (field) {
            ConsentField.PRIVACY -> copy(privacyPolicy = privacyPolicy.withStatus(on))
            ConsentField.EMAIL -> copy(marketingEmailsConsent = marketingEmailsConsent.withStatus(on))
            ConsentField.EMAIL_PPH -> copy(marketingEmailsConsentPPH = marketingEmailsConsentPPH.withStatus(on))
            ConsentField.EMAIL_EHL -> copy(marketingEmailsConsentEHL = marketingEmailsConsentEHL.withStatus(on))
            ConsentField.SMS -> copy(smsConsent = smsConsent.withStatus(on))
            ConsentField.WE_CHAT -> copy(weChatConsent = weChatConsent.withStatus(on))
            ConsentField.MAIL -> copy(directMailConsent = directMailConsent.withStatus(on))
            ConsentField.OCICO -> copy(consentEmailOCI = consentEmailOCI.withStatus(on))
            ConsentField.UPSELL -> copy(consentEmailUpsell = consentEmailUpsell.withStatus(on))
            ConsentField.WHATSAPP -> copy(consentOCIWhatsapp = consentOCIWhatsapp.withStatus(on))
        }
    }

    /**
     * Returns false when there is no previous snapshot. Otherwise it checks only four email
     * preferences, and EMAIL_EHL is not among them. For example, the old consentEmailUpsell.on is
     * true and the new consentEmailUpsell isDeclined(), so the result is true.
     */
    fun hasDeclinedSomeEmailConsent(oldPreferences: ConsentPreferences?): Boolean {
        return oldPreferences != null && (
            (marketingEmailsConsent.isDeclined() && oldPreferences.marketingEmailsConsent.on) ||
                (marketingEmailsConsentPPH.isDeclined() && oldPreferences.marketingEmailsConsentPPH.on) ||
                (consentEmailOCI.isDeclined() && oldPreferences.consentEmailOCI.on) ||
                (consentEmailUpsell.isDeclined() && oldPreferences.consentEmailUpsell.on)
            )
    }

    /**
     * Both the OCI and upsell email consents must be declined. The other marketing email
     * preferences do not affect the result.
     */
    fun isEmailConsentsDeclined(): Boolean {
        return consentEmailOCI.isDeclined() && consentEmailUpsell.isDeclined()
    }

    /**
     * Only the WhatsApp consent decides the phone result.
     */
    fun isPhoneConsentsDeclined(): Boolean {
        return consentOCIWhatsapp.isDeclined()
    }
}

/**
 * Two nulls count as the same, and exactly one null counts as different. Only the on flags of all
 * eleven preferences are compared, including push. Preferences that differ in anything else
 * therefore still count as having the same checks.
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
