/*
 * Pairs a stay option type with the external image that represents it on a generic card.
 */
package com.fenleren.hotels.upselling.list.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.StayOptionType

data class UpsellingCard(
    val type: StayOptionType,
    val image: ExternalImage,
)
