/*
 * Maps the hotel content API's DTO for one hotel into domain models: HotelDestination for full
 * hotel data and LocalizationHotel for the search bar. Nested DTOs convert themselves through
 * their own mappers. Missing optional values are normalized here: a null brand becomes
 * BrandType.DEFAULT, and null tierDiscount or globalSeo become false. The mappers read only
 * fields, so they can be called in any order and any number of times.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Distance
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.HotelType
import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.dto.CoordinateDTO
import com.fenleren.hotels.searchbar.root.domain.LocalizationHotel
import com.fenleren.hotels.searchbar.root.domain.ServiceHotel
import org.threeten.bp.LocalDate

/**
 * Nullable fields are ones the API may omit, and each mapper decides whether a missing value stays
 * null or gets a default. The upcoming date is read from upcoming.date rather than from the
 * deprecated upcomingDate.
 */
data class HotelDestinationDTO(
    val address: String?,
    val fullAddress: AddressDTO?,
    val brand: BrandType?,
    val coBrand: String?,
    val code: String,
    val coordinates: CoordinateDTO,
    val image: ExternalMediaDTO,
    val galleries: List<GalleryDTO>?,
    val name: String,
    val overviewPath: String,
    val description: HotelDescriptionDTO?,
    val distance: DistanceDTO,
    val types: List<HotelTypeDTO>?,
    val theatre: Theatre,
    @Deprecated("Deprecated use upcoming.date", ReplaceWith("upcoming.date"))
    val upcomingDate: String?,
    val upcoming: UpcomingDTO?,
    val temporaryMessage: String?,
    val recommendation: Int?,
    val hotelStatus: HotelStatusDTO?,
    val services: List<ServiceDTO>?,
    val memberOnlyRate: Boolean,
    val tierDiscount: Boolean?,
    val globalSeo: Boolean?,
    val newlyRenovated: HotelNewlyRenovatedDTO?,
    val isExternal: Boolean,
    val externalHotelInfo: ExternalHotelInfoDTO?
) {

    /**
     * Builds the full HotelDestination and copies recommendation and memberOnlyRate as they are.
     * The co-brand image is supplied by the caller and is null by default. A null galleries list
     * becomes an empty gallery, while null types and services stay null. upcoming.date goes
     * through LocalDate.parse, which accepts only ISO yyyy-MM-dd text, so a malformed date throws
     * DateTimeParseException and no domain object is built.
     */
    fun toDomain(coBrand: ExternalImage? = null): HotelDestination = HotelDestination(
        address = fullAddress?.toDomain(),
        brand = brand ?: BrandType.DEFAULT,
        coBrand = coBrand,
        code = code,
        coordinates = coordinates.toDomain(),
        image = image.toExternalImageDomain(),
        gallery = galleries?.toImages() ?: emptyList(),
        name = name,
        overviewPath = overviewPath,
        distance = distance.toDomain(),
        types = types?.map { it.toDomain() },
        theatre = theatre,
        upcomingDate = upcoming?.date?.let { LocalDate.parse(it) },
        upcoming = upcoming?.toDomain(),
        temporaryMessage = temporaryMessage,
        recommendation = recommendation,
        hotelStatus = hotelStatus?.toDomain(),
        services = services?.map { it.toDomain() },
        tierDiscount = tierDiscount ?: false,
        memberOnlyRate = memberOnlyRate,
        globalSeo = globalSeo ?: false,
        newlyRenovated = newlyRenovated?.toDomain(),
        isExternal = isExternal,
        externalHotelInfo = externalHotelInfo?.toDomain()
    )

    // Like toDomain, but recommendation and member-only rate keep the domain defaults
    fun toHotelDestination(coBrand: ExternalImage? = null): HotelDestination = HotelDestination(
        address = fullAddress?.toDomain(),
        brand = brand ?: BrandType.DEFAULT,
        coBrand = coBrand,
        code = code,
        coordinates = coordinates.toDomain(),
        image = image.toExternalImageDomain(),
        gallery = galleries?.toImages() ?: emptyList(),
        name = name,
        overviewPath = overviewPath ?: "",
        distance = distance.toDomain(),
        types = types?.map { it.toDomain() },
        theatre = theatre,
        upcomingDate = upcoming?.date?.let { LocalDate.parse(it) },
        upcoming = upcoming?.toDomain(),
        temporaryMessage = temporaryMessage,
        hotelStatus = hotelStatus?.toDomain(),
        services = services?.map { it.toDomain() },
        tierDiscount = tierDiscount ?: false,
        globalSeo = globalSeo ?: false,
        newlyRenovated = newlyRenovated?.toDomain(),
        isExternal = isExternal,
        externalHotelInfo = externalHotelInfo?.toDomain()
    )

    /**
     * Builds a lighter search bar model that has no status, upcoming or rate data. Distance and
     * Coordinate are built inline from the raw DTO values, and Coordinate takes longitude before
     * latitude, so swapping the arguments would misplace the hotel. Services and types keep only
     * their code and name. shortDescription is null when the description is missing.
     */
    fun toLocalizationHotelDomain(): LocalizationHotel = LocalizationHotel(
        name = name,
        brand = brand ?: BrandType.DEFAULT,
        image = image.toExternalImageDomain(),
        distance = distance.let { Distance(it.km, it.miles) },
        coordinates = coordinates.let { Coordinate(it.longitude, it.latitude) },
        overviewPath = overviewPath,
        services = services?.map { service -> ServiceHotel(service.code, service.name) },
        code = code,
        address = fullAddress?.toDomain(),
        theatre = theatre,
        shortDescription = description?.shortDescription,
        types = types?.map { hotel -> HotelType(hotel.code, hotel.name) },
        globalSeo = globalSeo ?: false,
        isExternal = isExternal,
        externalHotelInfo = externalHotelInfo?.toDomain()
    )

}
