/*
 * Wraps hotel or room amenities in one display model whose displayText shows the description when
 * there is one and the name otherwise.
 */
package com.fenleren.hotels.roomdisplay.modal.presentation

import com.fenleren.hotels.common.domain.BaseAmenity
import com.fenleren.hotels.common.domain.HotelAmenity
import com.fenleren.hotels.common.domain.RoomAmenity

internal data class AmenityModel(
    val name: String,
    val code: String,
    val description: String?
) {
    val displayText = description ?: name

    /**
     * Only a HotelAmenity supplies a description here, so any other amenity gets null and its
     * displayText falls back to the name.
     */
    constructor(service: BaseAmenity) : this(
        service.name,
        service.code,
        (service as? HotelAmenity)?.description
    )

    constructor(service: RoomAmenity) : this(
        service.name,
        service.code,
        service.description
    )
}
