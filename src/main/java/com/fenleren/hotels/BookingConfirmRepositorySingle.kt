package com.fenleren.hotels

import com.fenleren.hotels.checkout.form.data.BookingConfirmRepositoryImpl
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BookingConfirmRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Resolves BookingProcessApi, then SensorDataProvider, in constructor order. If either has no
     * definition, Koin throws and nothing is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = BookingConfirmRepositoryImpl(scope.get<BookingProcessApi>(), scope.get<SensorDataProvider>())
}
