/*
 * Builds a RefreshTokenInterceptor for Koin, passing it the UserPreferencesRepository and a
 * CoroutineScope, both resolved from the Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.RefreshTokenInterceptor
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RefreshTokenInterceptorDefinition: (Scope, ParametersHolder) -> RefreshTokenInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshTokenInterceptor {
        val repository: UserPreferencesRepository = scope.get()
        // The CoroutineScope is resolved without a qualifier, so the interceptor receives
        // whichever unqualified CoroutineScope is registered.
        val coroutineScope: CoroutineScope = scope.get()
        return RefreshTokenInterceptor(repository, coroutineScope)
    }
}
