/*
 * Describes one hotel in discovery results: its brand pair, optional image and coordinates, and
 * the country and city codes it belongs to.
 */
package com.fenleren.hotels.discovery.destinations.domain

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.enums.BrandType

data class DiscoveryHotel(
    val name: String,
    val brand: BrandType,
    val coBrand: BrandType,
    val code: String,
    val image: ExternalImage?,
    val coordinates: Coordinate?,
    val countryCode: String,
    val cityCode: String,
)
