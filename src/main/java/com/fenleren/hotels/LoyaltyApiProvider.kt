/*
 * Provides LoyaltyApi as a Retrofit proxy on the environment base URL. The HTTP client, call
 * adapter factory and converter factory all come from the scope, and the parameters holder is
 * unused.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoyaltyApiProvider : Function2<Scope, ParametersHolder, LoyaltyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(LoyaltyApi::class.java)
}
