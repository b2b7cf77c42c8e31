/*
 * Koin definition that builds a GetUserInformationEventDataInteractor from the user preferences
 * repository, the loyalty customer repository and PreferencesHelper. They are passed by position
 * in that order; the ParametersHolder goes unused.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetUserInformationEventDataInteractorDefinition : Function2<Scope, ParametersHolder, GetUserInformationEventDataInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetUserInformationEventDataInteractor(
        scope.get<UserPreferencesRepository>(),
        scope.get<LoyaltyCustomerRepository>(),
        scope.get<PreferencesHelper>()
    )
}
