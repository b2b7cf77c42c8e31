/*
 * Creates a GlobalPreferencesRepositoryImpl wrapping the PreferencesHelper that the given Koin
 * scope resolves.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.GlobalPreferencesRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GlobalPreferencesRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // With no PreferencesHelper definition visible from scope, Koin throws and no repository
        // is returned.
        return GlobalPreferencesRepositoryImpl(
            scope.get<PreferencesHelper>()
        )
    }
}
