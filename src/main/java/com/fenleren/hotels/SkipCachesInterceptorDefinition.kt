/*
 * Koin definition that constructs a new SkipCachesInterceptor on each call of invoke, ignoring the
 * scope and the parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.SkipCachesInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SkipCachesInterceptorDefinition: (Scope, ParametersHolder) -> SkipCachesInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SkipCachesInterceptor = SkipCachesInterceptor()
}
