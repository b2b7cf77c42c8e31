/*
 * Koin definition that constructs a new SourceOfBusinessInterceptor on each call of invoke; it
 * needs nothing from the scope or parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.SourceOfBusinessInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SourceOfBusinessInterceptorDefinition: (Scope, ParametersHolder) -> SourceOfBusinessInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SourceOfBusinessInterceptor = SourceOfBusinessInterceptor()
}
