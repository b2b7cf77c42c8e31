package com.fenleren.hotels.profile.questions.address

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddressStreet

data class ProfileQuestionsAddressState(
    val streetName: String?,
    val streetNumber: String?,
    val postalCode: String?,
    val city: String?,
    val countryState: CountryState?,
    val country: Country?,
    val countryStates: List<CountryState>,
    val countries: List<Country>,
    val loading: Boolean,
    val error: DomainException?,
    val haveChanges: Boolean = false
) {

    /**
     * The country is matched on its code and falls back to the first list entry, so an empty
     * countries list throws here; an unmatched state code leaves countryState null.
     */
    constructor(
        profile: CustomerProfile,
        countries: List<Country>,
        countryStates: List<CountryState>
    ): this(
    streetName = profile.streetName,
    streetNumber = profile.streetNumber,
        postalCode = profile.postalCode,
        city = profile.city,
        countryState = countryStates.find { it.code == profile.state },
        country = countries.find { it.code == profile.countryCode }
            ?: countries.first(),
        countryStates = countryStates,
        countries = countries,
        loading = false,
        error = null
    )

    /**
     * A null country becomes an empty country code, while a null state stays null.
     */
    fun toDomain(): CustomerAddress {
        return CustomerAddress(
            countryCode = country?.code.orEmpty(),
            street = CustomerAddressStreet(streetName, streetNumber),
            postalCode = postalCode,
            city = city,
            state = countryState?.code
        )
    }

    companion object {

        /**
         * Both lookup lists start empty, and haveChanges keeps its false default.
         */
        val EMPTY = ProfileQuestionsAddressState(
            streetName = null,
            streetNumber = null,
            postalCode = null,
            city = null,
            country = null,
            countryState = null,
            countryStates = emptyList(),
            countries = emptyList(),
            loading = false,
            error = null
        )
    }
}
