/*
 * Holds one hotel from an offers response and maps it to the domain HotelWithBrand; the caller
 * supplies the co-brand image, and the coBrand string is not used in the mapping.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelWithBrand
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.dto.CoordinateDTO

data class ZimbaOffersHotelsDTO(
    val code: String,
    val name: String,
    val brand: BrandType,
    val coBrand: String?,
    val overviewPath: String?,
    val franchise: Boolean,
    val cityCode: String,
    val countryCode: String,
    val countryOrStateCode: String,
    val coordinates: CoordinateDTO,
    val image: ZimbaImageOptionalDTO?
) {
    /**
     * Falls back to countryCode only when countryOrStateCode is empty, so a non-empty state code
     * always wins.
     */
    val validCountryOrStateCode: String
        get() = countryOrStateCode.takeIf { it.isNotEmpty() } ?: countryCode

    /**
     * A null overviewPath becomes an empty string, and a null image stays null.
     */
    fun toHotelWithBrand(coBrandImage: ExternalImage?) = HotelWithBrand(
        code = code,
        name = name,
        brand = brand,
        coBrand = coBrandImage,
        overviewPath = overviewPath.orEmpty(),
        franchise = franchise,
        coordinates = coordinates.toDomain(),
        image = image?.toDomain()
    )
}
