/*
 * Builds a FiltersPreferencesRepositoryImpl for Koin from one dependency resolved by type from the
 * calling scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.FiltersPreferencesRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of FiltersPreferencesRepositoryImpl.
 */
object FiltersPreferencesRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is ignored, and each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        FiltersPreferencesRepositoryImpl(
            scope.get()
        )
}
