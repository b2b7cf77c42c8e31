/*
 * Holds a customer's contact details (phone, postal address, country and state) with multifactor
 * and phone-verification flags; the second constructor fills it from a CustomerProfile.
 */
package com.fenleren.hotels.profile.contact_information.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * Country is the only required location field; the phone and each address part may be null.
 */
data class ContactInformation(
    val telephone: Telephone?,
    val streetName: String?,
    val streetNumber: String?,
    val postalCode: String?,
    val city: String?,
    val countryState:CountryState?,
    val country: Country,
    val multifactor: Boolean,
    val phoneVerified: Boolean,
    val email: String? = null
) {
    /**
     * Country and state come from the caller rather than the profile, and email keeps its null
     * default.
     */
    constructor(
        profile:CustomerProfile, country: Country, countryState: CountryState?
    ): this(
        profile.telephone,
        profile.streetName,
        profile.streetNumber,
        profile.postalCode,
        profile.city,
        countryState,
        country,
        profile.multifactor,
        profile.phoneVerified
    )

}
