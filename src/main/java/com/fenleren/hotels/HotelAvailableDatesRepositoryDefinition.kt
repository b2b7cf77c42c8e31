/*
 * Builds a HotelAvailableDatesRepositoryImpl for Koin on the availability API, pairing it with a
 * DatesCache of its own.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.DatesCache
import com.fenleren.hotels.offers.common.data.HotelAvailableDatesRepositoryImpl
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HotelAvailableDatesRepositoryDefinition : (Scope, ParametersHolder) -> HotelAvailableDatesRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HotelAvailableDatesRepository {

        // The DatesCache is constructed here rather than resolved, so each repository Koin creates
        // gets a fresh cache, separate from the one PriceCalendarRepositoryDefinition makes.
        return HotelAvailableDatesRepositoryImpl(
                availabilityApi = scope.get(),
                availabilityCache = DatesCache()
        )
    }

}
