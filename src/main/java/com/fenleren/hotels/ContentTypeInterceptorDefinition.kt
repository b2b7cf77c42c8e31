/*
 * Koin definition that constructs a new ContentTypeInterceptor on each call of invoke, taking
 * nothing from the scope or the parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.ContentTypeInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContentTypeInterceptorDefinition: (Scope, ParametersHolder) -> ContentTypeInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentTypeInterceptor = ContentTypeInterceptor()
}
