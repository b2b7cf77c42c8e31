package com.fenleren.hotels.specialoffers.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.OffersExtra

/**
 * Domain model of hotel with hotel specific offers
 */
data class HotelOffersExtra(
    val hotel: Hotel,
    val offersExtra: OffersExtra
)
