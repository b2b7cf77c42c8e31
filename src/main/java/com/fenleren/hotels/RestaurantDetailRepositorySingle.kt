package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.restaurant.data.RestaurantDetailRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RestaurantDetailRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Each invocation constructs a new RestaurantDetailRepositoryImpl around the ContentApi
     * resolved from the given scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = RestaurantDetailRepositoryImpl(scope.get<ContentApi>())
}
