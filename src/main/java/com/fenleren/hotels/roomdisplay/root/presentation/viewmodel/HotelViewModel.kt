/*
 * Flattens a hotel and its images into display fields. The secondary constructor derives every
 * field from a Hotel, while the primary constructor allows building one directly.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel

data class HotelViewModel(
    val name: String,
    val address: String?,
    val phone: String?,
    val brand: String,
    val coBrand: ExternalImage?,
    val images: List<ImageViewModel> = emptyList(),
    val isExternal: Boolean
) {
    /**
     * A missing address becomes an empty string, so this path never yields a null address. The
     * brand is reduced to its name, and each image is wrapped in an ImageViewModel.
     */
    constructor(hotel: Hotel, images: List<Image>) : this(
        name = hotel.name,
        address = hotel.address?.toString()
            ?: "",
        phone = hotel.phone,
        brand = hotel.brand.name,
        coBrand = hotel.coBrand,
        images = images.map { ImageViewModel(it) },
        isExternal = hotel.isExternal
    )
}
