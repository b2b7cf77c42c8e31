/*
 * Mutable holder for a filtered hotel's name, brands, code, date, image, coordinates and location
 * codes; every field is nullable and defaults to null.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.data.api.dto.CoordinateDTO

data class ZimbaHotelFilteredDTO(
    var name: String? = null,
    var brand: String? = null,
    var coBrand: String? = null,
    var code: String? = null,
    var upcomingDate: String? = null,
    var image: ZimbaImageOptionalDTO? = null,
    var coordinates: CoordinateDTO? = null,
    var countryCode: String? = null,
    var cityCode: String? = null,
)
