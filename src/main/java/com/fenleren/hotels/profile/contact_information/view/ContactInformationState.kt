/*
 * Immutable snapshot of what the contact information screen shows: progress and completion flags,
 * an optional error, dialog visibility, stored data and country and state lists.
 */
package com.fenleren.hotels.profile.contact_information.view

import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation

/**
 * Every property has a default, so the no-argument instance is an idle screen with no error, no
 * dialog shown and empty lists.
 */
data class ContactInformationState(
    val loading: Boolean = false,
    val error: DomainException? = null,
    val finished: Boolean = false,
    val showEnableMFADialog: Boolean = false,
    val showDisableMFADialog: Boolean = false,
    val storedData: ContactInformation? = null,
    val countries: List<Country> = emptyList(),
    val countryStates: List<CountryState> = emptyList(),
    val rewardsNumber: String? = null
)
