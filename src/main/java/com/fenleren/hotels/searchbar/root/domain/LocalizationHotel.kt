/*
 * Holds one hotel as the search-bar domain sees it, bundling identity, position, display content
 * and booking-source flags in one immutable value.
 */
package com.fenleren.hotels.searchbar.root.domain

import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Distance
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelType
import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo

/**
 * Data-class equality compares every field, so entries sharing a code but differing in distance
 * are unequal; the nullable fields may be absent.
 */
data class LocalizationHotel(
    val name: String,
    val brand: BrandType,
    val image: ExternalImage?,
    val distance: Distance,
    val coordinates: Coordinate,
    val overviewPath: String?,
    val services: List<ServiceHotel>?,
    val code: String,
    val address: Address?,
    val theatre: Theatre,
    val shortDescription: String?,
    val types: List<HotelType>?,
    val globalSeo: Boolean,
    val isExternal: Boolean,
    val externalHotelInfo: ExternalHotelInfo?
)
