package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.hotelmap.data.MapExtraRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MapExtraRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * MapExtraRepositoryImpl takes ContentApi from the scope. Any parameters supplied at lookup
     * time go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = MapExtraRepositoryImpl(scope.get<ContentApi>())
}
