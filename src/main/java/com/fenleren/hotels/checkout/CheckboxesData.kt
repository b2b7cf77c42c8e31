/*
 * Holds the checkout checkbox state: which marketing consent boxes show, the preset email and
 * phone details consents, and the MIT consent flags. The secondary constructor derives it all from
 * the pre-booking, hotel, stored preferences and phone. updateConsents later recomputes only the
 * details consents.
 */
package com.fenleren.hotels.checkout

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.onlinePayments.domain.MitType
import com.fenleren.hotels.profile.myprofile.domain.Telephone

data class CheckboxesData(
    val rateConditions: RateConditionsViewModel,
    val hotelGdprCode: String,

    val isBookingForMySelf: Boolean,
    val showRadissonConsent: Boolean,
    val showEdwardianConsent: Boolean,
    val showParkPlazaConsent: Boolean,
    val isParkPlazaOrEdwardian: Boolean,

    val emailMyDetailsConsent: Boolean?,
    val phoneMyDetailsConsent: Boolean?,
    val mitConsentOptional: Boolean?,
    val mitConsentMandatory: Boolean?,
    val enrollCheckbox: Boolean = false
) {
    /**
     * True if either brand box shows; for example, an Edwardian hotel with no stored preferences
     * gives true.
     */
    val showOtherConsent get() = showEdwardianConsent || showParkPlazaConsent

    /**
     * The email and phone details consents are false when preferences report them declined,
     * otherwise null; phone is always null without a phone. The MIT flags read only the first
     * online payment and are both false when there is none.
     */
    constructor(
        preBooking: PreBooking,
        hotel: Hotel,
        preferences: ConsentPreferences?,
        phone: Telephone?
    ) : this(
        rateConditions = RateConditionsViewModel(preBooking),
        hotelGdprCode = hotel.gdprCode,
        isBookingForMySelf = true,
        showRadissonConsent = preferences?.marketingEmailsConsent?.isDeclined()
            ?: (!hotel.haveExtraEmailConsentPreferences || preBooking.loyaltyMembershipRequired || (hotel.isParkPlaza && hotel.isAPAC)),
        showEdwardianConsent = if (hotel.isEdwardian) {
            // For Edwardian hotels only; with no stored Edwardian preference the box is shown.
            preferences?.marketingEmailsConsentEHL?.isDeclined() ?: true
        } else false,
        showParkPlazaConsent = if (hotel.isParkPlaza && !hotel.isAPAC) {
            // For Park Plaza hotels outside APAC; APAC Park Plaza instead counts toward the
            // Radisson fallback above.
            preferences?.marketingEmailsConsentPPH?.isDeclined() ?: true
        } else false,
        isParkPlazaOrEdwardian = hotel.isEdwardian || hotel.isParkPlaza,
        emailMyDetailsConsent = if (preferences?.isEmailConsentsDeclined() == true) false else null,
        phoneMyDetailsConsent = if (phone == null) null else
            if (preferences?.isPhoneConsentsDeclined() == true) false else null,
        mitConsentOptional = preBooking.onlinePayments?.firstOrNull()?.mitType == MitType.OPTIONAL,
        mitConsentMandatory = preBooking.onlinePayments?.firstOrNull()?.mitType == MitType.MANDATORY,
    )

    /**
     * Preferences are non-null here, so no null fallback applies; the show flags keep their built
     * values.
     */
    fun updateConsents(
        preferences: ConsentPreferences,
        phone: Telephone?
    ) = copy(
        emailMyDetailsConsent = if (preferences.isEmailConsentsDeclined()) false else null,
        phoneMyDetailsConsent = if (phone == null) null else
            if (preferences.isPhoneConsentsDeclined()) false else null
    )
}
