/*
 * Holds one hotel destination as an immutable value: identity, location, imagery, status flags and
 * optional external booking details, with nothing computed here.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo
import org.threeten.bp.LocalDate

/**
 * As a data class, equals, hashCode and copy cover every constructor field; only recommendation
 * and memberOnlyRate have defaults, and the deprecated upcomingDate points to upcoming.date.
 */
data class HotelDestination(
    val address: Address?,
    val brand: BrandType,
    val coBrand: ExternalImage?,
    val code: String,
    val coordinates: Coordinate,
    val image: ExternalImage,
    val gallery: List<Image>,
    val name: String,
    val overviewPath: String,
    val distance: Distance,
    val types: List<HotelType>?,
    val theatre: Theatre?,
    @Deprecated("Deprecated use upcoming.date", ReplaceWith("upcoming.date"))
    val upcomingDate: LocalDate?,
    val upcoming: Upcoming?,
    val recommendation: Int? = null,
    val temporaryMessage: String?,
    val hotelStatus: HotelStatus?,
    val services: List<Amenity>?,
    val memberOnlyRate: Boolean = false,
    val tierDiscount: Boolean,
    val globalSeo: Boolean,
    val newlyRenovated: NewlyRenovated?,
    val isExternal: Boolean,
    val externalHotelInfo: ExternalHotelInfo?
)
