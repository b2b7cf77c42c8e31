/*
 * Asks the service's ratings repository for the ratings of the given hotel codes and unwraps the
 * result with getOrNull, so callers get a list or null.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.HotelRating
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.CoroutineScope

internal class RatingsDeferredLambda(
    private val service: DiscoveryService,
    private val hotelCodes: List<String>
) : suspend (CoroutineScope) -> List<HotelRating>? {
    override suspend fun invoke(scope: CoroutineScope): List<HotelRating>? =
        service.hotelsRatingRepository.getHotelsRating(hotelCodes).getOrNull()
}
