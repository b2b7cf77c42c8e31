/*
 * Builds a HotelsRatingRepositoryImpl for Koin from a single dependency taken from the scope by
 * type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.HotelsRatingRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of HotelsRatingRepositoryImpl.
 */
object HotelsRatingRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Parameters passed at lookup time are ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        HotelsRatingRepositoryImpl(
            scope.get()
        )
}
