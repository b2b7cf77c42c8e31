/*
 * Supplies Koin with a GetLoyaltyCustomerInteractor backed by the LoyaltyCustomerRepository found
 * in the requesting scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.home.root.domain.GetLoyaltyCustomerInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetLoyaltyCustomerInteractorFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): Any {
        // A null qualifier selects the unqualified repository definition, and the null parameter
        // slot means no extra values are passed to that lookup.
        return GetLoyaltyCustomerInteractor(loyaltyCustomerRepository = koinScope.get(LoyaltyCustomerRepository::class, null, null))
    }
}
