/*
 * Supplies OkHttp's HTTP logging interceptor to Koin, configured so that it logs nothing.
 */
package com.fenleren.hotels

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HttpLoggingInterceptorDefinition: (Scope, ParametersHolder) -> HttpLoggingInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpLoggingInterceptor {
        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // NONE means no request or response lines are logged; BASIC, HEADERS or BODY would log
        // progressively more.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }
}
