/*
 * Holds one hotel's identity, position, distance, brand, rating and optional descriptive details
 * as an immutable value with no behaviour of its own.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType

/**
 * Every property is a val, so changes go through the generated copy, and equals compares all
 * properties, lists included. Apart from name, code, coordinates, image, theatre, brand, distance,
 * shortDescription and rating, every property is nullable, so callers must handle its absence.
 */
data class NearbyHotel(
    val name: String,
    val code: String,
    val coordinates: Coordinate,
    val image: ExternalImage,
    val theatre: Theatre,
    val brand: BrandType,
    val coBrand: String?,
    val distance: Distance,
    val shortDescription: String,
    val rating: Rating,
    val galleries: List<Gallery>?,
    val nameCrs: String?,
    @Deprecated("remove once XBS codes are all migrated")
    val tmsCode: String?,
    val hotelStatus: HotelStatus?,
    @Deprecated("Do not use, if needed check for upcoming property")
    val upcomingDate: String?,
    val subBrand: String?,
    val memberOnlyRate: Boolean?,
    val tierDiscount: Boolean?,
    val globalSeo: Boolean?,
    val services: List<Amenity>?,
    val types: List<HotelType>?,
    val locationTypes: List<HotelLocationType>?,
    val accessibilityFeatures: List<AccessibilityFeatures>?,
    val description: HotelDescription?,
    val overviewPath: String?,
    val address: String?,
    val fullAddress: Address?,
    val type: String?,
    val hotelType: HotelType?,
    val temporaryMessage: String?,
    val recommendation: Int?,
    val newlyRenovated: NewlyRenovated?
)
