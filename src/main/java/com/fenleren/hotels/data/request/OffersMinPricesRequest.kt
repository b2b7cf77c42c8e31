/*
 * Request data for minimum offer prices. It can be built field by field, or from an
 * OffersMinPricesInput plus a tax flag.
 */
package com.fenleren.hotels.data.request

import com.fenleren.hotels.common.domain.OffersMinPricesInput

data class OffersMinPricesRequest(
    val hotelCodes: List<String>,
    val adults: Int?,
    val children: Int?,
    val rooms: Int?,
    val searchType: String?,
    val promotionCode: String?,
    val voucherCode: String?,
    val taxIncluded: Boolean,
    val futureDays: Int?,
    val startCheckDate: String?,
    val nights: Int?,
    val origin: String?
) {
    /**
     * Copies every input field unchanged except two: startDate becomes startCheckDate, and origin
     * is reduced to its value string. taxIncluded comes from the caller, not from the input.
     */
    constructor(
        offersMinPricesInput: OffersMinPricesInput,
        taxIncluded: Boolean,
    ) : this(
        hotelCodes = offersMinPricesInput.hotelCodes,
        adults = offersMinPricesInput.adults,
        children = offersMinPricesInput.children,
        rooms = offersMinPricesInput.rooms,
        searchType = offersMinPricesInput.searchType,
        promotionCode = offersMinPricesInput.promotionCode,
        voucherCode = offersMinPricesInput.voucherCode,
        taxIncluded = taxIncluded,
        futureDays = offersMinPricesInput.futureDays,
        startCheckDate = offersMinPricesInput.startDate,
        nights = offersMinPricesInput.nights,
        origin = offersMinPricesInput.origin.value
    )
}
