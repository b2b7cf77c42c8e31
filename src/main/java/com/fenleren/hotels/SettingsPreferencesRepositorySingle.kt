package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.SettingsPreferencesRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsPreferencesRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolution throws a Koin exception if no PreferencesHelper definition is visible from
        // scope.
        return SettingsPreferencesRepositoryImpl(
            scope.get<PreferencesHelper>()
        )
    }

}
