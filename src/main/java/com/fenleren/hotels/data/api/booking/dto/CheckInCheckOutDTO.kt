/*
 * Check-in and check-out state of one booking: only bookingId is non-null, and error defaults to
 * null when omitted.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CheckInCheckOutDTO(
    val bookingId: String,
    val status: String?,
    val stage: String?,
    val checkinDate: String?,
    val checkoutDate: String?,
    val linkOut: String?,
    val error: String? = null,
    val ocicoInfo: OCICOInfoDTO?,
)
