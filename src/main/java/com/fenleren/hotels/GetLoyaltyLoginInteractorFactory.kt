/*
 * Assembles a GetLoyaltyLoginInteractor for Koin from five scope-resolved dependencies: the auth,
 * loyalty customer, user preferences and push tags repositories, plus the analytics manager.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.interactor.GetLoyaltyLoginInteractor
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetLoyaltyLoginInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // Lookups run top to bottom, so a missing binding stops construction at that point.
        // PushTagsRepository is passed to the parameter named tagsRepository, and every dependency
        // must be registered without a qualifier in this scope.
        return GetLoyaltyLoginInteractor(
            authRepository = koinScope.get(AuthRepository::class, null, null),
            loyaltyCustomerRepository = koinScope.get(LoyaltyCustomerRepository::class, null, null),
            userPreferencesRepository = koinScope.get(UserPreferencesRepository::class, null, null),
            tagsRepository = koinScope.get(PushTagsRepository::class, null, null),
            analyticsManager = koinScope.get(AnalyticsManager::class, null, null),
        )
    }
}
