/*
 * Builds the parameter set for a minimum-price lookup over a list of hotels from search state,
 * settings and an optional loyalty customer. The four-argument constructor picks the tax flag and
 * a tier, then hands off to the five-argument one, which turns hotels and occupancy into codes,
 * dates and counts for the primary constructor.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel
import org.threeten.bp.format.DateTimeFormatter

data class HotelsMinPricesPreferences(
    val hotelCodes: String,
    val checkInDate: String,
    val checkOutDate: String,
    val adults: Int,
    val children: Int?,
    val searchType: String,
    val rooms: Int,
    val promotionCode: String? = null,
    val taxIncludedRegion: Boolean,
    val tierDiscountHotelCodes: List<String>?,
    val tierType: TierType?,
    val voucherCode: String? = null,
    val crowd: Crowd?,
    val rewardsNumber: String?
) {

    constructor(
        hotels: List<HotelDestinationViewModel>,
        searchPreferences: SearchPreferences,
        preferences: SettingsPreferences,
        customer: LoyaltyCustomer?
    ) : this(
        hotels,
        searchPreferences,
        preferences.isTaxIncluded,
        if (searchPreferences.specialRate is RateSearchType.Lowest) {
            // Tier is resolved only for Lowest-rate searches. Otherwise it stays null, which also
            // leaves tierDiscountHotelCodes null.
            customer?.tier?.let { TierType.get(it) }
        } else {
            null
        },
        customer
    )

    /**
     * External hotels are left out of hotelCodes, so codes A and B with B external give "A".
     * tierDiscountHotelCodes filters only on tierDiscount and can still include external hotels.
     * Adults and children are the largest single-room values, not sums. Rooms of 2 and 1 adults
     * give adults 2 and rooms 2. An empty occupancy list gives 0 for both.
     */
    constructor(
        hotels: List<HotelDestinationViewModel>,
        searchPreferences: SearchPreferences,
        taxIncludedRegion: Boolean,
        tierType: TierType?,
        customer: LoyaltyCustomer?
    ) : this(
        hotelCodes = hotels.filter { !it.isExternal }.joinToString(",") { it.code },

        checkInDate = searchPreferences.checkInDate.format(DateTimeFormatter.ISO_DATE),
        checkOutDate = searchPreferences.checkOutDate.format(DateTimeFormatter.ISO_DATE),

        adults = searchPreferences.searchOccupancy.maxByOrNull { it.adults }?.adults ?: 0,
        children = searchPreferences.searchOccupancy.maxByOrNull { it.childrenSize }?.childrenSize
            ?: 0,

        searchType = searchPreferences.specialRateId,
        rooms = searchPreferences.searchOccupancy.size,

        promotionCode = searchPreferences.promotionalCode,

        taxIncludedRegion = taxIncludedRegion,

        tierDiscountHotelCodes = if (tierType != null)
            hotels.filter { it.tierDiscount }.map { it.code } else null,

        tierType = tierType,
        voucherCode = searchPreferences.voucherCode,
        crowd = customer?.crowd,

        rewardsNumber = customer?.rewardsNumber
    )
}
