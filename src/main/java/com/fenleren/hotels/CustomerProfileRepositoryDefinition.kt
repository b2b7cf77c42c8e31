/*
 * Creates a CustomerProfileRepositoryImpl for Koin from two web APIs, a loyalty API client, two
 * DAOs, an MFA router and two caches, all resolved from the calling scope when the definition
 * runs.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.data.repository.CustomerProfileRepositoryImpl
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object CustomerProfileRepositoryDefinition : (Scope, ParametersHolder) -> CustomerProfileRepository {

    /**
     * The parameters are ignored; every dependency must already be registered in the scope or
     * resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerProfileRepository {
        return CustomerProfileRepositoryImpl(
            loyaltyApi = scope.get(),
            zimbaApi = scope.get(),
            loyaltyApiClient = scope.get(),
            customerCache = scope.get(named(CustomerProfile::class.getFullName())),
            favoriteHotelCache = scope.get(named(DestinationCurrentSearch::class.getFullName())),
            loyaltyCustomerDao = scope.get(),
            customerAccountDao = scope.get(),
            mfaRouter = scope.get()
        )
    }

}
