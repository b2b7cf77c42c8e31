/*
 * Bundles what cancelling a whole reservation needs into a Parcelable value that can be passed
 * between Android components; the secondary constructor derives every field from a BookingDetail.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.bookings.cancelbooking.domain.BookingOnlinePayment
import com.fenleren.hotels.common.extensions.daysUntil
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelReservationInfo(
    val roomNights: String,
    val promoCode: String?,
    val rateCode: String,
    val originalSourceBooking: String?,
    val onlinePayment: BookingOnlinePayment?,
    val rooms: List<RoomBookingManagement>
) : Parcelable {

    /**
     * Night count comes from daysUntil over the stay's check-in and check-out dates and is kept as
     * text, like the rate code; rooms takes the booking's list as is.
     */
    constructor(bookings: BookingDetail) : this(
        roomNights = daysUntil(
            start = bookings.stay.checkInDate,
            end = bookings.stay.checkOutDate
        ).toString(),
        promoCode = bookings.promotionCode,
        rateCode = bookings.stay.rate.code.toString(),
        originalSourceBooking = bookings.stay.rate.sourceOfBusiness,
        onlinePayment = bookings.onlinePayment,
        rooms = bookings.rooms
    )
}
