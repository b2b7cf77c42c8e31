/*
 * Holds the immutable snapshot the personal-data screen renders: the loaded languages, the catalog
 * and the profile, plus the saved flag, the loading flag and the current error.
 */
package com.fenleren.hotels.profile.personal_data.view

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.personal_data.domain.PersonalData

data class PersonalDataState(
    val languages: List<LoyaltyLanguage> = emptyList(),
    val catalog: ProfileCatalog? = null,
    val storedData: PersonalData? = null,
    val isUpdated: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null
)
