/*
 * Maps a HotelAmenity to display values, using its code as the image value.
 */
package com.fenleren.hotels.overview.presenter.viewmodel

import com.fenleren.hotels.common.domain.HotelAmenity

data class ServiceViewModel(
    val image: String,
    val name: String,
    val price: String? = null,
) {
    /**
     * Copies the amenity price as is, null included.
     */
    constructor(hotelAmenity: HotelAmenity) : this(
        image = hotelAmenity.code,
        name = hotelAmenity.description,
        price = hotelAmenity.price
    )
}
