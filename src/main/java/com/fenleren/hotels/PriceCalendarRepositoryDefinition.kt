/*
 * Provides Koin with a PriceCalendarNetworkRepository that pairs the availability API with two
 * caches. One is a DatesCache created on each call, and the other is a summary cache resolved by
 * PriceCalendarSummary's full class name.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.cache.DatesCache
import com.fenleren.hotels.overview.view.priceCalendar.data.repository.PriceCalendarNetworkRepository
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRepository
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarSummary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object PriceCalendarRepositoryDefinition : (Scope, ParametersHolder) -> PriceCalendarRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PriceCalendarRepository {
        // Because the DatesCache is created here, whatever this repository stores in it is not
        // seen by the HotelAvailableDatesRepositoryImpl, which gets its own instance.
        return PriceCalendarNetworkRepository(
            availabilityApi = scope.get(),
            datesCache = DatesCache(),
            summaryCache = scope.get(named(PriceCalendarSummary::class.getFullName()))
        )
    }

}
