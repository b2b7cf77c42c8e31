/*
 * Serializable pairing of a list of target group names with one image.
 */
package com.fenleren.hotels.common.domain

import java.io.Serializable

data class OfferCustomization(
    val targetGroups: List<String>,
    val image: ExternalMedia
) : Serializable
