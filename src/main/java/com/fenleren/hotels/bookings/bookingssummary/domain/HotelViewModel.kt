/*
 * Holds the hotel details shown in the bookings summary; email, phone and code default to null
 * when not supplied.
 */
package com.fenleren.hotels.bookings.bookingssummary.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel

data class HotelViewModel(
    val name: String,
    val address: String?,
    val image: ExternalImage?,
    val email: String? = null,
    val phone: String? = null,
    val code: String? = null,
) {
    /**
     * Copies a Hotel's fields; address is passed as its toString() text, so this path never stores
     * a null address.
     */
    constructor(hotel: Hotel) : this(
        hotel.name,
        hotel.address.toString(),
        hotel.image,
        hotel.email,
        hotel.phone,
        hotel.code
    )
}
