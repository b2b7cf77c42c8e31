/*
 * Turns a Booking into adult and child counts, number of nights and an optional total.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.common.domain.Booking

internal data class QuBitPackage(
    val numberOfAdults: Int,
    val numberOfChildren: Int,
    val duration: Int,
    val total: QuBitTotal?,
) {
    /**
     * A missing child count becomes 0, and a null totalWithTax leaves total null instead of making
     * a zero QuBitTotal.
     */
    constructor(booking: Booking) : this(
        booking.stayConfirm.occupancy.adults,
        booking.stayConfirm.occupancy.children ?: 0,
        booking.stayDates.numberOfNights,
        booking.priceSummary.totalWithTax?.let { QuBitTotal(it) }
    )
}
