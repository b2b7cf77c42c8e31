/*
 * Creates DestinationRepositoryImpl for Koin. Unlike most factories here, it injects ZimbaApi
 * rather than ContentApi.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.destinations.data.DestinationRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extending Lambda with arity 2 matches the (Scope, ParametersHolder) function type, so Koin can
 * invoke this class as a definition function.
 */
class DestinationRepositoryFactory: Lambda<DestinationRepositoryImpl>(2),
    (Scope, ParametersHolder) -> DestinationRepositoryImpl {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        DestinationRepositoryImpl(
            scope.get(ZimbaApi::class, null, null)
        )
}
