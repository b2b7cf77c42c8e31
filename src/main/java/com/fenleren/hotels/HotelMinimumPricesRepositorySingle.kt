package com.fenleren.hotels

import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.resultspage.data.HotelMinimumPricesRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelMinimumPricesRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Passed parameters are ignored. The AvailabilityApi comes only from the scope, so it must be
     * registered there.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = HotelMinimumPricesRepositoryImpl(scope.get<AvailabilityApi>())
}
