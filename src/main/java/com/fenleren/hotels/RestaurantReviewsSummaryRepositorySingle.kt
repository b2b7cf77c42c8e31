package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.RestaurantReviewsSummaryRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestaurantReviewsSummaryRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * RestaurantReviewsSummaryRepositoryImpl needs only ContentApi. If ContentApi can't be
     * resolved, this factory throws rather than returning null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = RestaurantReviewsSummaryRepositoryImpl(scope.get<ContentApi>())
}
