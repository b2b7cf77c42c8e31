/*
 * Fills only the ID field that matches the rate search's subtype and leaves the other ID fields as
 * empty strings. The voucher code is passed through unchanged.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.RateSearchType

class BookingRateTypeEventData(
    rateSearchType: RateSearchType,
    voucherCode: String?
) : EventData {

    val booking_corporate_id: String = (rateSearchType as? RateSearchType.CorporateAccount)?.castedRateCode.orEmpty()

    val booking_travel_agency_id: String = (rateSearchType as? RateSearchType.TravelAgency)?.castedRateCode.orEmpty()

    val booking_promo_code: String = getPromoCode<RateSearchType.Pac>(rateSearchType)

    val booking_ecert_code = voucherCode

    /**
     * The reified type parameter lets the safe cast check T at runtime. A search of any other
     * subtype yields an empty string.
     */
    private inline fun <reified T : RateSearchType> getPromoCode(rateSearchType: RateSearchType): String {
        return (rateSearchType as? T)?.castedRateCode.orEmpty()
    }
}
