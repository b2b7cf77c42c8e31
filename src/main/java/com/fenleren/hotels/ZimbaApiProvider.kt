/*
 * Creates ZimbaApi for Koin by building a Retrofit instance on the environment base URL. The
 * client and both factories are resolved from the scope, and the parameters holder is ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ZimbaApiProvider : Function2<Scope, ParametersHolder, ZimbaApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ZimbaApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(ZimbaApi::class.java)
}
