/*
 * Creates the AvailabilityApi as a Koin definition by building Retrofit on the environment base
 * URL. The HTTP client, call adapter factory and converter factory are each resolved from the
 * scope, so all three must already be registered.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AvailabilityApiProvider : Function2<Scope, ParametersHolder, AvailabilityApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailabilityApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(AvailabilityApi::class.java)
}
