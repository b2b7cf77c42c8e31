/*
 * Maps each Image to its image property, an ExternalImage, and returns a one-item list of the
 * given fallback when the source list is empty.
 */
@file:JvmName("HotelDestinationViewModelKt")

package com.fenleren.hotels.resultspage.list.presenter.viewmodel

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Image

internal fun List<Image>.toExternalImageGallery(
    externalImage: ExternalImage
): List<ExternalImage> {
    return asSequence().map {
        with(it) {
            image
        }
    }.toList().ifEmpty {
        listOf(externalImage)
    }
}
