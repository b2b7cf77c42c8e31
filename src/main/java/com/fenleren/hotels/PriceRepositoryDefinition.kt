/*
 * Builds a PriceRepository for Koin from the availability API and a price cache, both resolved
 * from the scope, and hands them to PriceRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.repository.PriceRepositoryImpl
import com.fenleren.hotels.domain.repository.PriceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class PriceRepositoryDefinition: (Scope, ParametersHolder) -> PriceRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PriceRepository {
        val availabilityApi: AvailabilityApi = scope.get()
        // Prices are cached as GenericCacheable wrappers under a qualifier equal to Price's fully
        // qualified class name; a registration under any other name leaves this lookup unresolved.
        val priceCache: Cache<GenericCacheable<Price>> = scope.get(qualifier = named(Price::class.fullName))
        return PriceRepositoryImpl(availabilityApi, priceCache)
    }
}
