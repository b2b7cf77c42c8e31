/*
 * Assembles LoyaltyApiClient from four dependencies, each fetched from the Koin scope by its
 * explicit type. It does no Retrofit or network setup itself, and one missing definition makes the
 * whole resolution fail.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.labels.LabelManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyApiClientProvider : Function2<Scope, ParametersHolder, LoyaltyApiClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyApiClient = LoyaltyApiClient(
        tagManager = scope.get<TagManager>(),
        labelManager = scope.get<LabelManager>(),
        loyaltyApi = scope.get<LoyaltyApi>(),
        sensorDataProvider = scope.get<SensorDataProvider>()
    )
}
