/*
 * Creates a HotelDestinationRepositoryImpl for Koin, with each of its three constructor arguments
 * resolved from the scope by type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.HotelDestinationRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of HotelDestinationRepositoryImpl.
 */
object HotelDestinationRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Each invocation constructs a new instance and ignores the parameters holder.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        HotelDestinationRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
