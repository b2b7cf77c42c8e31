/*
 * Carries one hotel's content record as an immutable data class, so equals, hashCode, copy and
 * destructuring cover every constructor field; nested DTOs hold the address, media, status,
 * upcoming and gallery data.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.dto.CoordinateDTO
import kotlin.ReplaceWith

/**
 * Only name, code, isExternal, theatre, coordinates, overviewPath, image and showHealthSafetySGS
 * are non-null. Both deprecated fields stay in the constructor, and ReplaceWith lets uses of
 * upcomingDate be rewritten to upcoming.date.
 */
data class HotelDTO(
    val name: String,
    val nameCrs: String?,
    val code: String,
    @Deprecated("remove once XBS are all migrated")
    val tmsCode: String?,
    val address: AddressDTO?,
    val isExternal: Boolean,
    val externalHotelInfo: ExternalHotelInfoDTO?,
    val phone: String?,
    val email: String?,
    val theatre: Theatre,
    val brand: BrandType?,
    val coBrand: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val notificationMessages: List<NotificationMessageDTO>?,
    val coordinates: CoordinateDTO,
    val overviewPath: String,
    val image: ExternalMediaDTO,
    val hotelStatus: HotelStatusDTO?,
    @Deprecated("Deprecated use upcoming.date", replaceWith = ReplaceWith("upcoming.date"))
    val upcomingDate: String?,
    val upcoming: UpcomingDTO?,
    val tierDiscount: Boolean?,
    val globalSeo: Boolean?,
    val galleries: List<GalleryDTO>?,
    val newlyRenovated: HotelNewlyRenovatedDTO?,
    val showHealthSafetySGS: Boolean,
    val showNonRefundableRatesInfo: Boolean?,
    val showSustainableStaysLogo: Boolean?
)
