/*
 * Holds three non-null strings that describe one booking cancellation.
 */
package com.fenleren.hotels.data.api.booking.management.response

data class CancelBookingResponse(
    val cancellationId: String,
    val cancellationMessage: String,
    val analyticsCancellationId: String,
)
