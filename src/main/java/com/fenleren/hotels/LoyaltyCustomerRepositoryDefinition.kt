/*
 * Builds a LoyaltyCustomerRepositoryImpl for Koin, taking both constructor arguments from the
 * scope by parameter type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.LoyaltyCustomerRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of LoyaltyCustomerRepositoryImpl.
 */
object LoyaltyCustomerRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Lookup-time parameters are ignored, and Koin throws if either dependency has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        LoyaltyCustomerRepositoryImpl(
            scope.get(),
            scope.get()
        )
}
