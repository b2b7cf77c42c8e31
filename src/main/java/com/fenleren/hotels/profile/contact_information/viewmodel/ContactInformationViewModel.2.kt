package com.fenleren.hotels.profile.contact_information.viewmodel

import com.fenleren.hotels.country.domain.model.CountryState

/**
 * An empty list, or a single entry with an empty name, counts as invalid.
 */
internal fun List<CountryState>.isInvalid(): Boolean {
    return this.isEmpty() || (this.size == 1 && this.first().name.isEmpty())
}
