package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lambdas below defer nothing, since each is called while building the arguments.
 */
val AnalyticsCommonPreferencesDefinition: (Scope, ParametersHolder) -> AnalyticsCommonPreferences = { scope, _ ->
    val searchPreferencesRepository: () -> SearchPreferencesRepository =  { scope.get() }
    val settingsPreferencesRepository: () -> SettingsPreferencesRepository =  { scope.get() }
    val preferencesHelper: () -> PreferencesHelper =  { scope.get() }
    val userPreferencesRepository: () -> UserPreferencesRepository =  { scope.get() }
    AnalyticsCommonPreferences(searchPreferencesRepository = searchPreferencesRepository(),
        settingsPreferencesRepository = settingsPreferencesRepository(), preferencesHelper = preferencesHelper(),
        userPreferencesRepository = userPreferencesRepository())
}
