/*
 * Creates EmailApi for Koin using the environment base URL. The client and both factories are
 * resolved from the scope, and build() can only succeed because a base URL is always set first.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.email.EmailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object EmailApiProvider : Function2<Scope, ParametersHolder, EmailApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmailApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(EmailApi::class.java)
}
