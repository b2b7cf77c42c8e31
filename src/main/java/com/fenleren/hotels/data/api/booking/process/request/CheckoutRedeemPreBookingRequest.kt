/*
 * Request body holding the number of points to redeem on a pre-booking.
 */
package com.fenleren.hotels.data.api.booking.process.request

data class CheckoutRedeemPreBookingRequest(
    val points: Int
)
