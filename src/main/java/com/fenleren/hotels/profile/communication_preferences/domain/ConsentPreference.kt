/*
 * Holds one consent choice, which defaults to declined with no registration date. It offers copies
 * switched on or off, keeping the registration date.
 */
package com.fenleren.hotels.profile.communication_preferences.domain

data class ConsentPreference(
    val status: PreferenceConsentStatus = PreferenceConsentStatus.DECLINED,
    val registrationDate: String? = null
) {

    fun withStatus(on: Boolean) = copy(
        status = if (on) PreferenceConsentStatus.ACCEPTED else PreferenceConsentStatus.DECLINED
    )

    fun toggle() = withStatus(!on)

    fun isPending() = status == PreferenceConsentStatus.PENDING

    fun isDeclined() = status == PreferenceConsentStatus.DECLINED

    /**
     * PENDING counts as on, so toggling a pending consent gives DECLINED.
     */
    val on: Boolean
        get() = !isDeclined()
}
