package com.fenleren.hotels

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.ocico.BookingOcicoApi
import com.fenleren.hotels.data.repository.CheckInCheckOutRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckInCheckOutRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Looks up BookingManagementApi, then BookingOcicoApi, then SensorDataProvider. Construction
     * happens only after all three resolve; otherwise Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = CheckInCheckOutRepositoryImpl(scope.get<BookingManagementApi>(), scope.get<BookingOcicoApi>(), scope.get<SensorDataProvider>())
}
