/*
 * Flattens a Room into the values one room type entry shows, lifting the occupancy limits out of
 * the nested occupancy object and turning a null gallery into an empty list.
 */
package com.fenleren.hotels.overview.presenter.viewmodel

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomAmenity

data class RoomTypeViewModel(
    val gallery: List<ExternalImage>,
    val code: String,
    val name: String,
    val maxAdults: Int,
    val maxChildren: Int,
    val size: String?,
    val description: String,
    val services: List<RoomAmenity>,
    val showGallery: Boolean
) {
    /**
     * A null gallery yields gallery = [] and showGallery = false; one image yields showGallery =
     * true.
     */
    constructor(room: Room) : this(
        gallery = room.gallery ?: emptyList(),
        code = room.code,
        name = room.name,
        maxAdults = room.occupancy.maxAdults,
        maxChildren = room.occupancy.maxChildren,
        size = room.size,
        description = room.description,
        services = room.amenities,
        showGallery = room.gallery.isNullOrEmpty().not()
    )
}
