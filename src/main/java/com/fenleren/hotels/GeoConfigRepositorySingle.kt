package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.GeoConfigRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GeoConfigRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws when scope cannot find a ContentApi definition, so creation fails here.
        return GeoConfigRepositoryImpl(
            scope.get<ContentApi>()
        )
    }
}
