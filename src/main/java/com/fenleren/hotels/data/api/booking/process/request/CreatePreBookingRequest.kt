/*
 * Builds the request body for creating a pre-booking from domain booking input, rates, optional
 * deep-link analytics data and an optional customer profile. The secondary constructor does all
 * the mapping into flat DTO fields, so the primary constructor only holds the results. When the
 * deep-link data or the profile is missing, the fields taken from them are set to null instead of
 * failing.
 */
package com.fenleren.hotels.data.api.booking.process.request

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.PreBookingRate
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.data.api.booking.dto.CheckoutOccupancyDTO
import com.fenleren.hotels.data.api.booking.dto.OccupancyChildrenDTO
import com.fenleren.hotels.data.api.booking.dto.PreBookingRateDTO
import com.fenleren.hotels.data.api.booking.dto.UserLoginDTO
import com.fenleren.hotels.data.mapper.toDTO
import com.fenleren.hotels.data.mapper.toUserLoginDTO
import com.fenleren.hotels.data.request.SourceOfBusiness
import com.fenleren.hotels.deeplinks.domain.DeepLinkAnalyticsPreBookingData

/**
 * The secondary constructor never passes sourceOfBusiness, so requests built from domain input
 * always use the Android app default for it.
 */
data class CreatePreBookingRequest(
    val checkInDate: String,
    val checkOutDate: String,
    val hotelCode: String,
    val occupancies: List<CheckoutOccupancyDTO>,
    val rates: List<PreBookingRateDTO>,
    val roomCode: String,
    val searchType: String,
    val promotionCode: String? = null,
    val voucherCode: String? = null,
    val upSelling: Boolean = false,
    val sourceOfBusiness: String = SourceOfBusiness.APP_ANDROID.value,
    val taxIncludedRegion: Boolean,
    val facilitatorId: String?,
    val merchantId: String?,
    val rezidorProperty: Boolean?,
    val customerId: String? = null,
    val groupId: String? = null,
    val userLogin: UserLoginDTO? = null,
    val tier: String? = null,
) {
    /**
     * Both dates go through formatIsoDate. Each occupancy keeps its adults and children counts,
     * and childrenV2 is turned into age-only entries. It stays null when childrenV2 is null.
     * input.voucher becomes voucherCode, and tier is the name of the profile's tierType, so a null
     * profile or a null tierType gives a null tier.
     */
    constructor(
        input: PreBookingInput,
        taxIncludedRegion: Boolean,
        deepLinkPreBookingData: DeepLinkAnalyticsPreBookingData?,
        rates: List<PreBookingRate>,
        customerProfile: CustomerProfile?,
    ) : this(
        checkInDate = input.checkInDate.formatIsoDate(),
        checkOutDate = input.checkOutDate.formatIsoDate(),
        hotelCode = input.hotelCode,
        occupancies = input.occupancies.map { occupancy ->
            CheckoutOccupancyDTO(
                occupancy.adults,
                occupancy.children,
                occupancy.childrenV2?.map { child -> OccupancyChildrenDTO(child.age) },
            )
        },
        rates = rates.map { it.toDTO() },
        roomCode = input.roomCode,
        searchType = input.searchType,
        promotionCode = input.promotionCode,
        voucherCode = input.voucher,
        upSelling = input.upSelling,
        taxIncludedRegion = taxIncludedRegion,
        facilitatorId = deepLinkPreBookingData?.facilitatorId,
        merchantId = deepLinkPreBookingData?.merchantId,
        rezidorProperty = deepLinkPreBookingData?.rezidorProperty,
        customerId = input.customerId,
        groupId = input.groupId,
        userLogin = customerProfile?.toUserLoginDTO(),
        tier = customerProfile?.tierType?.name,
    )
}
