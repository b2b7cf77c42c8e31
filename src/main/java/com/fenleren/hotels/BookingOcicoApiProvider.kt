/*
 * Produces BookingOcicoApi through the same Retrofit setup as the other providers here. Koin fails
 * the resolution if the OkHttpClient, CallAdapter.Factory or Converter.Factory definition is
 * missing from the scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.booking.ocico.BookingOcicoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookingOcicoApiProvider : Function2<Scope, ParametersHolder, BookingOcicoApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingOcicoApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(BookingOcicoApi::class.java)
}
