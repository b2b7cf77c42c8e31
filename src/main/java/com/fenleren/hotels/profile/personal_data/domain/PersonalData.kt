/*
 * Holds a customer's personal details for display, filled in directly or from a CustomerProfile
 * plus separate catalogue entries.
 */
package com.fenleren.hotels.profile.personal_data.domain

import androidx.compose.runtime.Stable
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.enums.TreatmentTitle

/**
 * Lets Compose skip recomposition when an equal instance is passed; all properties are read-only.
 */
@Stable
data class PersonalData(
    val name: String,
    val lastName: String,
    val title: TreatmentTitle?,
    val gender: CatalogProfileItem?,
    val dateOfBirth: String?,
    val placeOfBirth: String?,
    val language: LoyaltyLanguage?,
    val children: CatalogProfileItem?
) {
    /**
     * Name, last name, title, birth date and birthplace come from the profile; gender, language
     * and children come from the caller and may be null.
     */
    constructor(
        profile: CustomerProfile,
        language: LoyaltyLanguage?,
        gender: CatalogProfileItem?,
        children: CatalogProfileItem?
    ) : this(
        name = profile.firstName,
        lastName = profile.lastName,
        title = profile.title,
        gender = gender,
        dateOfBirth = profile.birthDate,
        placeOfBirth = profile.placeOfBirth,
        language = language,
        children = children
    )
}
