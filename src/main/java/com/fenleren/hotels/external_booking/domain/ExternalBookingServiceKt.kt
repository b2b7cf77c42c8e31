/*
 * Placeholder key names shared by the service's parameter map and the hotel URL templates, where
 * each appears wrapped as {key}.
 */
@file:JvmName("ExternalBookingServiceKt")

package com.fenleren.hotels.external_booking.domain

const val EXTERNAL_BOOKING_CHECK_IN_DATE = "checkinDate"

const val EXTERNAL_BOOKING_CHECK_OUT_DATE = "checkoutDate"

const val EXTERNAL_BOOKING_GUESTS = "guests"

const val EXTERNAL_BOOKING_ADULTS = "adults"

const val EXTERNAL_BOOKING_CHILDREN = "children"

const val EXTERNAL_BOOKING_ROOMS = "rooms"
