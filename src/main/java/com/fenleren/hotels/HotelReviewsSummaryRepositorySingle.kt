package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.HotelReviewsSummaryRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelReviewsSummaryRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Builds HotelReviewsSummaryRepositoryImpl from the scope's ContentApi. Koin throws if
     * ContentApi has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = HotelReviewsSummaryRepositoryImpl(scope.get<ContentApi>())
}
