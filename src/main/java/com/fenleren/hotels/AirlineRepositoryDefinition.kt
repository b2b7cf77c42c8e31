/*
 * Builds an AirlineRepositoryImpl whenever Koin runs this definition. Its shape, (Scope,
 * ParametersHolder) -> AirlineRepository, lets it be passed where Koin expects a definition
 * lambda. The loyalty API is resolved by type and the Airline cache by a name qualifier.
 */
package com.fenleren.hotels

import com.fenleren.hotels.profile.myprofile.data.AirlineRepositoryImpl
import com.fenleren.hotels.profile.myprofile.domain.AirlineRepository
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object AirlineRepositoryDefinition : (Scope, ParametersHolder) -> AirlineRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AirlineRepository {
        return AirlineRepositoryImpl(
            loyaltyApi = scope.get(),
            cache = scope.get(named(Airline::class.getFullName()))
        )
    }
}
