/*
 * Exposes ContentApi as a Retrofit proxy on the environment base URL. Retrofit's create requires
 * an interface, and each of its methods becomes an HTTP call through the client and factories
 * found in scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.content.ContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ContentApiProvider : Function2<Scope, ParametersHolder, ContentApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(ContentApi::class.java)
}
