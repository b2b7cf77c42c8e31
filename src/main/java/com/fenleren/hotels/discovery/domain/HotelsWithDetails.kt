package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotelDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.hotelsWithDetails(
    service: DiscoveryService,
    hotels: List<DiscoveryHotel>,
    voucherCode: String?
): List<DiscoveryHotelDetails> {
    // Raised before both loads start and cleared once both awaits return, or when either fails or
    // is cancelled, so it covers the slower of the two.
    service._loadingServiceState.update { true }
    val hotelsCodes = hotels.map { it.code }
    val (prices, ratings) = try {
        // Prices and ratings are loaded concurrently
        val pricesDeferred = async(block = PricesDeferredLambda(service, hotelsCodes, voucherCode))
        val ratingDeferred = async(block = RatingsDeferredLambda(service, hotelsCodes))
        pricesDeferred.await() to ratingDeferred.await()
    } finally {
        service._loadingServiceState.update { false }
    }
    // Output keeps the input hotel order; a hotel with no matching code gets a null price or
    // rating, and a null list nulls that field for every hotel.
    return hotels.map { hotel ->
        val priceFrom = prices?.firstOrNull { it.code == hotel.code }?.priceFrom
        val rating = ratings?.firstOrNull { it.code == hotel.code }
        DiscoveryHotelDetails(
            hotel = hotel,
            price = priceFrom,
            rating = rating
        )
    }
}
