/*
 * Creates a GuestBookingsRepositoryImpl for Koin, filling its four constructor arguments from the
 * scope by parameter type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.GuestBookingsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of GuestBookingsRepositoryImpl.
 */
object GuestBookingsRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Runtime parameters are not used, so every dependency must already be defined in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GuestBookingsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
