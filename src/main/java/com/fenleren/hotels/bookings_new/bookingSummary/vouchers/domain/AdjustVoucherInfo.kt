/*
 * Carries a voucher code together with the booking id, main guest and room reservation ids taken
 * from a BookingDetail, as a Parcelable value that can be passed between Android components.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Guest
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdjustVoucherInfo(
    val voucherCode: String,
    val bookingId: String,
    val mainGuest: Guest,
    val roomIds: List<String>
) : Parcelable {
    /**
     * roomIds holds each room's reservationId, in the same order as bookingDetail.rooms.
     */
    constructor(bookingDetail: BookingDetail, voucherCode: String) : this (
        voucherCode,
        bookingDetail.bookingId,
        Guest(bookingDetail.customer),
        bookingDetail.rooms.map { it.reservationId })
    constructor(bookingDetail: BookingDetail) : this (bookingDetail, "")
}
