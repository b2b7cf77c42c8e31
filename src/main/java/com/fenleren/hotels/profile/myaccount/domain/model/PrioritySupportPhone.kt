/*
 * Per-country phone entry that can be built from a PhoneByCountryDTO by copying its phone and
 * country.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.data.api.content.dto.PhoneByCountryDTO

data class PrioritySupportPhone (
    val phone: String,
    val country: String
) {
    constructor(entity: PhoneByCountryDTO): this(entity.phone, entity.country)
}
