/*
 * Supplies SecureApi through Retrofit on the environment base URL. It relies on whatever
 * OkHttpClient, CallAdapter.Factory and Converter.Factory the scope holds, and applies no extra
 * client configuration of its own.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.secure.SecureApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SecureApiProvider : Function2<Scope, ParametersHolder, SecureApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecureApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(SecureApi::class.java)
}
