/*
 * Creates a PolicyRepositoryImpl around a ContentApi resolved from the given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.PolicyRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PolicyRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If scope has no ContentApi definition, get throws and nothing is built.
        return PolicyRepositoryImpl(
            scope.get<ContentApi>()
        )
    }
}
