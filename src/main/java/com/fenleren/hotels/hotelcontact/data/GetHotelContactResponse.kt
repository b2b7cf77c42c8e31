/*
 * Holds a hotel together with its contact details as one mutable response value.
 */
package com.fenleren.hotels.hotelcontact.data

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.hotelcontact.domain.HotelContact

data class GetHotelContactResponse(
        var hotel: Hotel,
        var hotelContact: HotelContact
)
