/*
 * Holds an opening-hours start and an optional end, both kept as strings.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.domain

data class HourRange(
        val start: String,
        val end: String?
)
