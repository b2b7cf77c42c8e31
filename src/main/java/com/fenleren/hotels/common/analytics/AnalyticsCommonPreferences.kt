/*
 * Gathers the search and settings preferences together with the preferences helper and the user
 * repository, so analytics code can reach all of them through one object. The preferences are read
 * once, when the object is built, and are not read again later.
 */
package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull

/**
 * This constructor is private, so callers must use the secondary constructor, which takes
 * repositories and does the reads.
 */
class AnalyticsCommonPreferences private constructor(
    val searchPreferences: SearchPreferences?,
    val settingsPreferences: SettingsPreferences?,
    val preferencesHelper: PreferencesHelper,
    val userPreferencesRepository: UserPreferencesRepository,
) {
    /**
     * Both repositories are called here at construction time. The results go through getOrNull, so
     * either field may be null. Later changes in the repositories never reach an existing
     * instance.
     */
    constructor(
        searchPreferencesRepository: SearchPreferencesRepository,
        settingsPreferencesRepository: SettingsPreferencesRepository,
        preferencesHelper: PreferencesHelper,
        userPreferencesRepository: UserPreferencesRepository,
    ) : this(
        searchPreferences = searchPreferencesRepository.getSearchPreferences().getOrNull(),
        settingsPreferences = settingsPreferencesRepository.getSettingsPreferences().getOrNull(),
        preferencesHelper = preferencesHelper,
        userPreferencesRepository = userPreferencesRepository
    )
}
