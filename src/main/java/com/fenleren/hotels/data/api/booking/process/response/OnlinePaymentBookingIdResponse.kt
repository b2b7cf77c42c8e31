/*
 * Wraps one non-null booking identifier string as an immutable value.
 */
package com.fenleren.hotels.data.api.booking.process.response

data class OnlinePaymentBookingIdResponse(val bookingId: String,)
