/*
 * Date period with a required start and optional end and prep strings.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.domain

data class PeriodRange(val start: String, val end: String?, val prep: String?)
