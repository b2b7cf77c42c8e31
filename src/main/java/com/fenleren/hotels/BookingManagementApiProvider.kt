/*
 * Supplies BookingManagementApi to Koin through a Retrofit proxy over the shared environment base
 * URL. The parameters holder is ignored, and each collaborator is resolved from the scope by the
 * type its builder method expects.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BookingManagementApiProvider : Function2<Scope, ParametersHolder, BookingManagementApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingManagementApi = Retrofit.Builder()
        .baseUrl(EnvironmentApiUrl.url)
        .client(scope.get())
        .addCallAdapterFactory(scope.get())
        .addConverterFactory(scope.get())
        .build()
        .create(BookingManagementApi::class.java)
}
