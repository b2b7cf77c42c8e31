package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.dto.CoordinateDTO

/**
 * Represents a single 'nearby' hotel in the API response
 */
data class HotelNearbyDTO(
    val name: String,
    val code: String,
    val coordinates: CoordinateDTO,
    val image: ExternalMediaDTO,
    val theatre: Theatre,
    val brand: BrandType,
    val coBrand: String?,
    val distance: DistanceDTO,
    val shortDescription: String,
    val rating: RatingDTO,
    val galleries: List<GalleryDTO>?,
    val nameCrs: String?,
    @Deprecated("remove once XBS codes are all migrated")
    val tmsCode: String?,
    val hotelStatus: HotelStatusDTO?,
    @Deprecated("Do not use, if needed check for upcoming property")
    val upcomingDate: String?,
    val subBrand: String?,
    val memberOnlyRate: Boolean?,
    val tierDiscount: Boolean?,
    val globalSeo: Boolean?,

    val services: List<ServiceDTO>?,
    val types: List<HotelTypeDTO>?,
    val locationTypes: List<HotelLocationTypeDTO>?,
    val accessibilityFeatures: List<HotelAccessibilityFeatureDTO>?,
    val description: HotelDescriptionDTO?,
    val overviewPath: String?,
    val address: String?,
    val fullAddress: AddressDTO?,
    val type: String?,
    val hotelType: HotelTypeDTO?,
    val temporaryMessage: String?,
    val recommendation: Int?,
    val newlyRenovated: HotelNewlyRenovatedDTO?
) {

    /**
     * Converts the HotelNearbyDTO Received from API to the domain model NearbyHotel
     */
    fun toDomain(): NearbyHotel =
        NearbyHotel(
            name,
            code,
            coordinates.toDomain(),
            image.toExternalImageDomain(),
            theatre,
            brand,
            coBrand,
            distance.toDomain(),
            shortDescription,
            rating.toDomain(),
            galleries?.map { it.toDomain() },
            nameCrs,
            tmsCode,
            hotelStatus?.toDomain(),
            upcomingDate,
            subBrand,
            memberOnlyRate,
            tierDiscount,
            globalSeo,
            services?.map { it.toDomain() },
            types?.map { it.toDomain() },
            locationTypes?.map { it.toDomain() },
            accessibilityFeatures?.map { it.toDomain() },
            description?.toDomain(),
            overviewPath,
            address,
            fullAddress?.toDomain(),
            type,
            hotelType?.toDomain(),
            temporaryMessage,
            recommendation,
            newlyRenovated?.toDomain()
        )
}
