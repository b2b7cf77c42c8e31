/*
 * Defines the domain model of a hotel, built from a content-API DTO by the secondary constructor.
 * That constructor resolves the hotel codes, parses the check-in/check-out times and dates, and
 * defaults missing flags to false and a missing brand to BrandType.DEFAULT. The instance is
 * Cacheable and keyed by its resolved code. Derived properties classify the hotel by name, brand
 * and theatre, which decides its GDPR code and whether extra email consent preferences apply.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.content.dto.HotelDTO
import com.fenleren.hotels.data.api.content.dto.toDomainFilteredByDates
import com.fenleren.hotels.data.api.content.dto.toImages
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo
import com.fenleren.hotels.featureflags.FeatureFlags

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class Hotel(
    val name: String,
    val nameCrs: String?,
    val code: String,
    val alternateCode: String?,
    val address: Address?,
    val isExternal: Boolean,
    val externalHotelInfo: ExternalHotelInfo?,
    val email: String?,
    val theatre: Theatre,
    val phone: String?,
    val brand: BrandType,
    val coBrand: ExternalImage?,
    val checkInTime: LocalTime?,
    val checkOutTime: LocalTime?,
    val notificationMessages: List<NotificationMessenger>?,
    val coordinates: Coordinate,
    val overviewPath: String,
    val image: ExternalImage,
    val hotelStatus: HotelStatus?,
    @Deprecated("Use upcoming.date instead", ReplaceWith("upcoming.date"))
    val upcomingDate: LocalDate?,
    val upcoming: Upcoming?,
    val tierDiscount: Boolean?,
    val globalSeo: Boolean,
    val gallery: List<Image>,
    val newlyRenovated: NewlyRenovated?,
    val showHealthSafetySGS: Boolean,
    val showNonRefundableRatesInfo: Boolean?,
    val showSustainableStays: Boolean
) : Cacheable {

    /**
     * Set once when the object is built, so the cache key is the code chosen by the secondary
     * constructor; copy() with another code runs the initializer again.
     */
    override val key: String = code

    /**
     * The name check overrides the brand: a hotel named "The Edwardian Manchester" yields "ehl"
     * whatever its brand, while any other hotel yields brand.code.
     */
    val gdprCode: String
        get() = if (!isEdwardian) brand.code else "ehl"

    /**
     * Case-insensitive substring match, so "EDWARDIAN" anywhere in the name counts.
     */
    val isEdwardian: Boolean
        get() = name.contains("Edwardian", ignoreCase = true)

    val isParkPlaza: Boolean
        get() = brand == BrandType.PARK_PLAZA

    /**
     * The two checks are independent, so a hotel that matches either one qualifies.
     */
    val haveExtraEmailConsentPreferences: Boolean
        get() = isEdwardian || isParkPlaza

    val isAPAC get() = theatre == Theatre.APAC

    /**
     * Worked example with code "X" and tmsCode "T": with the flag on, code is X and alternateCode
     * is T; with it off, code is T and alternateCode is X. If tmsCode is null, both fields end up
     * X. LocalTime.parse throws on malformed text, so a bad time string fails the whole
     * conversion.
     */
    constructor(hotelDTO: HotelDTO, coBrand: ExternalImage? = null) : this(
        name = hotelDTO.name,
        nameCrs = hotelDTO.nameCrs,
        // with XBS codes enabled the code wins, otherwise the TMS code is preferred
        code = hotelDTO.takeIf { FeatureFlags.ENABLE_XBS_CODES }?.code
            ?: hotelDTO.tmsCode
            ?: hotelDTO.code,
        alternateCode = hotelDTO.takeIf { FeatureFlags.ENABLE_XBS_CODES }?.tmsCode
            ?: hotelDTO.code,
        address = hotelDTO.address?.toDomain(),
        isExternal = hotelDTO.isExternal,
        externalHotelInfo = hotelDTO.externalHotelInfo?.toDomain(),
        email = hotelDTO.email,
        theatre = hotelDTO.theatre,
        phone = hotelDTO.phone,
        brand = hotelDTO.brand ?: BrandType.DEFAULT,
        coBrand = coBrand,
        checkInTime = LocalTime.parse(hotelDTO.checkInTime),
        checkOutTime = LocalTime.parse(hotelDTO.checkOutTime),
        notificationMessages = hotelDTO.notificationMessages?.toDomainFilteredByDates(),
        coordinates = hotelDTO.coordinates.toDomain(),
        overviewPath = hotelDTO.overviewPath,
        image = hotelDTO.image.toExternalImageDomain(),
        hotelStatus = hotelDTO.hotelStatus?.toDomain(),
        upcomingDate = hotelDTO.upcomingDate?.parseIsoDate(),
        upcoming = hotelDTO.upcoming?.toDomain(),
        tierDiscount = hotelDTO.tierDiscount,
        globalSeo = hotelDTO.globalSeo ?: false,
        gallery = hotelDTO.galleries?.toImages().orEmpty(),
        newlyRenovated = hotelDTO.newlyRenovated?.toDomain(),
        showHealthSafetySGS = hotelDTO.showHealthSafetySGS,
        showNonRefundableRatesInfo = hotelDTO.showNonRefundableRatesInfo,
        showSustainableStays = hotelDTO.showSustainableStaysLogo ?: false
    )
}

const val HOTELS_TABLE_NAME = "Hotels"

private const val edwardianCode = "ehl"
private const val edwardianName = "Edwardian"
