/*
 * Koin definition that constructs a new FakeChinaLocationInterceptor on each call of invoke, using
 * neither the scope nor the parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.FakeChinaLocationInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FakeChinaLocationInterceptorDefinition: (Scope, ParametersHolder) -> FakeChinaLocationInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FakeChinaLocationInterceptor = FakeChinaLocationInterceptor()
}
