/*
 * Builds RussianApi the same way as the other providers, except that its base URL comes from
 * EnvironmentApiUrl.host applied to a fixed address. Retrofit rejects a base URL whose path lacks
 * a trailing slash.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.russian.RussianApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RussianApiProvider : Function2<Scope, ParametersHolder, RussianApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RussianApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.host("https://rudata.example/"))
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(RussianApi::class.java)
}
