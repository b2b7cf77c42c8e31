/*
 * Inputs that the room display contract turns into intent extras.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import com.fenleren.hotels.common.domain.RateSearchType

data class RoomDisplayContractData(
    val hotelCode: String,
    val fromSearchResult: Boolean,
    val searchType: RateSearchType?
)
