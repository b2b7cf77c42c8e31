/*
 * Loads the hotel's rating, merges its bubble rating into the upselling data and in-memory store,
 * and shows it when reviews exist.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.upselling.ui.UpsellingHotelData

suspend fun RoomDisplayPresenter.fetchRating() {
    // A null rating skips every update.
    service.getRating(hotelCode)?.let { rating ->
        upsellingHotelData = upsellingHotelData?.copy(rating = rating.bubbleRating) ?: UpsellingHotelData(
            rating = rating.bubbleRating
        )
        upsellingHotelData?.let { service.setInMemoryUpsellingHotelData(it) }

        // With zero reviews the rating is still stored but not displayed.
        if (rating.reviewCount > 0) {
            rating.let { view?.displayRating(it) }
        }
    }
}
