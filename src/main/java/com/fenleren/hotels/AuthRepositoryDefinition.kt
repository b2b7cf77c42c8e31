/*
 * Supplies Koin with an AuthRepositoryImpl whose seven constructor arguments are each resolved
 * from the calling scope by parameter type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.AuthRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of AuthRepositoryImpl.
 */
object AuthRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is ignored, and Koin throws if any of the seven types has no
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        AuthRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
