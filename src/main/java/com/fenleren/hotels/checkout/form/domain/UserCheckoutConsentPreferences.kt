/*
 * Records which marketing and contact consents a user gave at checkout, built from checkbox state
 * and CheckboxesData through build. A brand newsletter flag is kept only when its checkbox is
 * shown, and the email and WhatsApp consents depend on whether the user is logged in.
 */
package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.CheckboxesData

data class UserCheckoutConsentPreferences(
    val radissonMarketingConsent: Boolean? = null,
    val ehlMarketingConsent: Boolean? = null,
    val pphMarketingConsent: Boolean? = null,
    val brandCodeForSubscribe: String? = null,
    val consentEmailOCI: Boolean? = null,
    val consentEmailUpsell: Boolean? = null,
    val consentOCIWhatsapp: Boolean? = null,
) {
    /**
     * True only when at least one of the three brand marketing flags is exactly true; a null flag
     * counts as unchecked.
     */
    fun getCheckedAtLeastOne(): Boolean {
        return radissonMarketingConsent == true || ehlMarketingConsent == true || pphMarketingConsent == true
    }

    companion object {
        fun build(
            isLoggedUser: Boolean,
            hasPhone: Boolean,
            radissonNewsLetterChecked: Boolean?,
            otherNewsLetterChecked: Boolean?,
            data: CheckboxesData
        ): UserCheckoutConsentPreferences {
            // Both email consents come from the same rule with the same arguments, so they are
            // always equal.
            val emailWhatsUpConsent = getEmailConsent(isLoggedUser, data)
            val emailUpsellConsent = getEmailConsent(isLoggedUser, data)
            val whatsAppConsent = getPhoneConsent(isLoggedUser, hasPhone, data)

            return UserCheckoutConsentPreferences(
                radissonMarketingConsent = radissonNewsLetterChecked.takeIf { data.showRadissonConsent },
                ehlMarketingConsent = otherNewsLetterChecked.takeIf { data.showEdwardianConsent },
                pphMarketingConsent = otherNewsLetterChecked.takeIf { data.showParkPlazaConsent },
                brandCodeForSubscribe = data.hotelGdprCode,
                consentEmailOCI = emailWhatsUpConsent,
                consentEmailUpsell = emailUpsellConsent,
                consentOCIWhatsapp = whatsAppConsent
            )
        }

        /**
         * A logged-in user keeps the stored consent from data; a guest counts as consenting.
         */
        private fun getEmailConsent(
            isLoggedUser: Boolean,
            data: CheckboxesData
        ) = if (isLoggedUser) data.emailMyDetailsConsent else true

        /**
         * Without a phone the result is false; a logged-in user with a phone takes
         * data.phoneMyDetailsConsent, and a guest with a phone gets true.
         */
        private fun getPhoneConsent(
            isLoggedUser: Boolean,
            hasPhone: Boolean,
            data: CheckboxesData
        ) = if (isLoggedUser && hasPhone) data.phoneMyDetailsConsent else hasPhone

    }
}
