/*
 * Holds the nullable string values for a cancellation analytics event, which
 * ReservationCancellationAnalyticsDataLayer reads into its map. Two secondary constructors fill it
 * from cancellation domain objects. Both take room nights, promo code, rate code and original
 * source from the reservation info and the id from the booking. Only the second also fills the
 * four amounts, using the given exchange rate lists.
 */
package com.fenleren.hotels.common.analytics.datalayer

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBooking
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.ExchangeRate

data class ReservationCancellationAnalyticsEntity(
    val roomNights: String?,
    val id: String?,
    val promoCode: String?,
    val rateCode: String?,
    val originalSourceBooking: String?,
    val totalAmountEur: String? = null,
    val totalAmountUsd: String? = null,
    val totalAmountPerNightAndRoomEur: String? = null,
    val totalAmountPerNightAndRoomUsd: String? = null
) {
    /**
     * Leaves all four amounts null. A null cancelBooking gives a null id, which the data layer
     * later writes as an empty string.
     */
    constructor(cancelBooking: CancelBooking?, cancelReservationInfo: CancelReservationInfo) : this(
        cancelReservationInfo.roomNights,
        cancelBooking?.analyticsCancellationId,
        cancelReservationInfo.promoCode,
        cancelReservationInfo.rateCode,
        cancelReservationInfo.originalSourceBooking
    )

    /**
     * Each currency uses its own exchange-rate list. formatTotalAmount results fill the total
     * fields, and formatAmount results fill the per-night-and-room fields.
     */
    constructor(cancelReservation: CancelReservation, cancelReservationInfo: CancelReservationInfo, exchangeRatesEur: List<ExchangeRate>, exchangeRatesUsd: List<ExchangeRate>) : this(
        cancelReservationInfo.roomNights,
        cancelReservation.cancelBooking?.analyticsCancellationId,
        cancelReservationInfo.promoCode,
        cancelReservationInfo.rateCode,
        cancelReservationInfo.originalSourceBooking,
        cancelReservation.formatTotalAmount(exchangeRatesEur),
        cancelReservation.formatTotalAmount(exchangeRatesUsd),
        cancelReservation.formatAmount(exchangeRatesEur),
        cancelReservation.formatAmount(exchangeRatesUsd)
    )
}
