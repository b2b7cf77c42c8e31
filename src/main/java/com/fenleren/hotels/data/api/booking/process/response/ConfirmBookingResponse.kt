/*
 * Carries a single booking identifier as a confirm-booking response.
 */
package com.fenleren.hotels.data.api.booking.process.response

data class ConfirmBookingResponse(val bookingId: String)
