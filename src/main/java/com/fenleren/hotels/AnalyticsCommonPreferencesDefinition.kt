package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each dependency is looked up while building the arguments.
 */
val AnalyticsCommonPreferencesDefinition: (Scope, ParametersHolder) -> AnalyticsCommonPreferences = { scope, _ ->
    AnalyticsCommonPreferences(searchPreferencesRepository = scope.get(),
        settingsPreferencesRepository = scope.get(), preferencesHelper = scope.get(),
        userPreferencesRepository = scope.get())
}
