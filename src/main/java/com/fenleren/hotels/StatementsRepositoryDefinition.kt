/*
 * Builds a StatementsRepositoryImpl for Koin, with both constructor arguments resolved from the
 * scope by type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.statements.data.StatementsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of StatementsRepositoryImpl.
 */
object StatementsRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        StatementsRepositoryImpl(
            scope.get(),
            scope.get()
        )
}
