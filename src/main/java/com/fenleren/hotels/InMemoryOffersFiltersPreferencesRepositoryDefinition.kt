/*
 * Supplies Koin with an InMemoryOffersFiltersPreferencesRepository, which needs nothing from the
 * scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.InMemoryOffersFiltersPreferencesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InMemoryOffersFiltersPreferencesRepositoryDefinition : (Scope, ParametersHolder) -> Any  {
    /**
     * Neither argument is used, and each call returns a newly constructed instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        InMemoryOffersFiltersPreferencesRepository()
}
