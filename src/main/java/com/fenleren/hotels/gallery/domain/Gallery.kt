/*
 * Pairs one hotel with a list of its images as a single value.
 */
package com.fenleren.hotels.gallery.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image

data class Gallery(
    val hotel: Hotel,
    val images: List<Image>
)
