/*
 * Holds the input for RoomDisplayContract: the hotel, its origin flag and an optional search type.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import com.fenleren.hotels.common.domain.RateSearchType

data class RoomDisplayContractData(
    val hotelCode: String,
    val fromSearchResult: Boolean = false,
    val searchType: RateSearchType?
)
