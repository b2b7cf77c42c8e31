/*
 * Carries the single ociId that the check-in endpoint returns.
 */
package com.fenleren.hotels.data.api.booking.ocico.response

data class BookingOcicoResponse(val ociId: String)
