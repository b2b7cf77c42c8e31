/*
 * Builds EnvsInterceptor with the String bound under the qualifier "user_agent". An unqualified
 * String definition does not satisfy this lookup, and a missing qualified binding makes resolution
 * fail.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.EnvsInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EnvsInterceptorProvider : Function2<Scope, ParametersHolder, EnvsInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnvsInterceptor = EnvsInterceptor(
        userAgent = scope.get<String>(named("user_agent"))
    )
}
