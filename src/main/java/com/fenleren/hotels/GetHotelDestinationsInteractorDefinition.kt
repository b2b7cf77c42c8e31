/*
 * Koin definition that creates a GetHotelDestinationsInteractor from the scope's
 * HotelDestinationRepository and SearchPreferencesRepository, which are passed by position in that
 * order; call parameters are not used.
 */
package com.fenleren.hotels

import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.resultspage.root.interactor.GetHotelDestinationsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetHotelDestinationsInteractorDefinition : Function2<Scope, ParametersHolder, GetHotelDestinationsInteractor> {
    /**
     * Both repositories must already be registered in the scope, or Koin's get throws and no
     * interactor is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetHotelDestinationsInteractor(
        scope.get<HotelDestinationRepository>(),
        scope.get<SearchPreferencesRepository>()
    )
}
