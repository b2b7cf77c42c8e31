package com.fenleren.hotels

import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.resultspage.data.PoisNearRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PoisNearRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * The only dependency is ZimbaApi from the scope. The ParametersHolder argument is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = PoisNearRepositoryImpl(scope.get<ZimbaApi>())
}
