/*
 * Gathers what a booking cancellation needs: the request, contact email, cancel policies and,
 * optionally, pricing and stay details. The two secondary constructors build it either from a
 * CancelRoom or from a BookingDetail and Hotel. The format methods then turn the stored prices
 * into strings, using a list of exchange rates.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBooking
import com.fenleren.hotels.bookings.confirmcancelbooking.domain.CancelPolicies

data class CancelReservation(
    val bookingRequest: BookingRequest,
    var cancelBooking: CancelBooking? = null,
    val reservationId: String? = null,
    val email: String,
    val cancelPolicies: CancelPolicies,
    val priceSummary: PriceSummary? = null,
    val stay: StayBookings? = null
) {
    /**
     * Leaves priceSummary and stay null, so formatAmount returns "" and formatTotalAmount returns
     * "0.0".
     */
    constructor(cancelRoom: CancelRoom) : this(
        bookingRequest = cancelRoom.bookingRequest,
        cancelBooking = cancelRoom.cancelBooking,
        email = cancelRoom.email,
        cancelPolicies = cancelRoom.cancelPolicies
    )

    constructor(bookingRequest: BookingRequest, bookings: BookingDetail, hotel: Hotel) : this(
        bookingRequest = bookingRequest,
        email = bookings.customer.email,
        cancelPolicies = CancelPolicies(bookings, hotel),
        priceSummary = bookings.priceSummary,
        stay = bookings.stay
    )

    fun formatAmount(exchangeRates: List<ExchangeRate>): String {
        // Returns "" when stay, rate, nights or room prices are missing.
        return stay?.rate?.nights?.run {
            // One entry per room, each listing the converted nightly prices
            priceSummary?.roomPrices?.joinToString("|") { _ ->
                joinToString(",") {
                    // Each nightly price is converted with the same list of exchange rates.
                    it.price.convertPrice(exchangeRates).toString()
                }
            }
        } ?: ""
    }

    fun formatTotalAmount(exchangeRates: List<ExchangeRate>): String {
        // Without a price summary, "0.0" is returned.
        return priceSummary?.convertPrice(exchangeRates) ?: "0.0"
    }
}
