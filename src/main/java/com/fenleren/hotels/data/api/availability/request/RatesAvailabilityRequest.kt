/*
 * Builds the request for a hotel's rates availability, either from explicit fields or from search
 * preferences, a hotel code, a tax-region flag and an optional customer profile. Dates become ISO
 * strings, and occupancy is reduced to a room count plus peak adult and child counts.
 */
package com.fenleren.hotels.data.api.availability.request

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.data.request.SourceOfBusiness

/**
 * The secondary constructor never sets roomIds or sourceOfBusiness, so it keeps their defaults:
 * null and the Android app value.
 */
data class RatesAvailabilityRequest(
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val adults: Int,
    val children: Int?,
    val searchType: String,
    val rooms: Int,
    val promotionCode: String?,
    val voucherCode: String?,
    val taxIncludedRegion: Boolean?,
    val roomIds: List<String>? = null,
    val sourceOfBusiness: String? = SourceOfBusiness.APP_ANDROID.value,
    val crowd: String?,
    val rewardsNumber: String?,
    val tier: String?
) {
    /**
     * Occupancies (2 adults, 1 child) and (1 adult, 3 children) give rooms 2, adults 2, children
     * 3, so the two peaks may come from different rooms. An empty occupancy list gives 0 for all
     * three. Without a user, crowd, rewardsNumber and tier are null.
     */
    constructor(
        searchPreferences: SearchPreferences, hotelCode: String,
        taxIncludedRegion: Boolean, user: CustomerProfile?,
    ) : this(
        hotelCode = hotelCode,
        checkInDate = searchPreferences.checkInDate.formatIsoDate(),
        checkOutDate = searchPreferences.checkOutDate.formatIsoDate(),
        // Highest adult and child counts among the requested rooms
        adults = searchPreferences.searchOccupancy.maxByOrNull { it.adults }?.adults ?: 0,
        children = searchPreferences.searchOccupancy.maxByOrNull { it.childrenSize }?.childrenSize ?: 0,
        searchType = searchPreferences.specialRateId,
        rooms = searchPreferences.searchOccupancy.size,
        promotionCode = searchPreferences.promotionalCode,
        voucherCode = searchPreferences.voucherCode,
        taxIncludedRegion = taxIncludedRegion,
        crowd = user?.crowd?.value,
        rewardsNumber = user?.rewardsNumber,
        tier = user?.tierType?.name
    )
}
