package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.more.ourbrands.data.BrandsOverviewRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BrandsOverviewRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * BrandsOverviewRepositoryImpl needs only ContentApi. Like the other ContentApi-based
     * repositories, it gets it through its own scope lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = BrandsOverviewRepositoryImpl(scope.get<ContentApi>())
}
