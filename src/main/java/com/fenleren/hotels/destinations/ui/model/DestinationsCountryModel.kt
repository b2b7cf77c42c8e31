package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.ExternalImage

/**
 * Model for country categories on destinations screen.
 */
open class DestinationsCountryModel(
    val code: String,
    val title: String,
    val image: ExternalImage?
)
