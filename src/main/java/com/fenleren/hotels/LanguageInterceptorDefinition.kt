/*
 * Builds a LanguageInterceptor for Koin, giving it the PreferencesHelper resolved from the scope,
 * so a PreferencesHelper must be registered before this runs.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.LanguageInterceptor
import com.fenleren.hotels.data.preferences.PreferencesHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageInterceptorDefinition: (Scope, ParametersHolder) -> LanguageInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LanguageInterceptor {
        val preferencesHelper: PreferencesHelper = scope.get()
        return LanguageInterceptor(preferencesHelper)
    }
}
