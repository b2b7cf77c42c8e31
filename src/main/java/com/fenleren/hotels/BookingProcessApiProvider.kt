/*
 * Builds BookingProcessApi from a new Retrofit instance on every invocation. Whether the result is
 * shared depends on how Koin registers this function, since the function itself caches nothing and
 * reads no parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookingProcessApiProvider : Function2<Scope, ParametersHolder, BookingProcessApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingProcessApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(BookingProcessApi::class.java)
}
