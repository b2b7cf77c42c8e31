/*
 * Country card carrying a sold-out flag, with available always set to its negation.
 */
package com.fenleren.hotels.destinations.ui.model

import com.fenleren.hotels.common.domain.ExternalImage

class DestinationsCountrySoldOutModel(
    code: String,
    title: String,
    image: ExternalImage?,
    val soldOut: Boolean
) : DestinationsCountryModel(code, title, image) {
    val available: Boolean = !soldOut
}
