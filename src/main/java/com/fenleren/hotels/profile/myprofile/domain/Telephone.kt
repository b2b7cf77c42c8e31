/*
 * Parcelable phone number that can give a formatted form for display.
 */
package com.fenleren.hotels.profile.myprofile.domain

import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class Telephone(
    val number: String,
    val countryCode: String,
    val countryCodeWithPlus: String? = null
) : Parcelable {
    /**
     * When countryCodeWithPlus is set, PhoneNumberUtils formats it joined to number for the
     * countryCode region; otherwise the raw number is returned.
     */
    val formattedNumber
        get() = countryCodeWithPlus?.let { PhoneNumberUtils.formatNumber("$countryCodeWithPlus$number", countryCode) } ?: number
}
