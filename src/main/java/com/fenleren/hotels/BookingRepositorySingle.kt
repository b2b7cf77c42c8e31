package com.fenleren.hotels

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.repository.BookingRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BookingRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Resolves four dependencies left to right in the constructor's parameter order. The first
     * missing definition makes Koin throw before BookingRepositoryImpl is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = BookingRepositoryImpl(scope.get<BookingManagementApi>(), scope.get<SensorDataProvider>(), scope.get<BookingProcessApi>(), scope.get<PreferencesHelper>())
}
