/*
 * Body for creating a digital key for one booking on one device.
 */
package com.fenleren.hotels.data.api.booking.management.request

data class DigitalKeyCreateRequest(
    val deviceId: String,
    val bookingId: String,
    val hotelCode: String?
)
