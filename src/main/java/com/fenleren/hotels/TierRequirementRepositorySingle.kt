/*
 * Creates a TierRequirementRepositoryImpl from a TierRequirementDao and a LoyaltyApi, both
 * resolved in the given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.room.dao.TierRequirementDao
import com.fenleren.hotels.home.root.data.TierRequirementRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TierRequirementRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The dao is resolved before the LoyaltyApi, matching the constructor's parameter order.
        return TierRequirementRepositoryImpl(
            scope.get<TierRequirementDao>(),
            scope.get<LoyaltyApi>()
        )
    }
}
