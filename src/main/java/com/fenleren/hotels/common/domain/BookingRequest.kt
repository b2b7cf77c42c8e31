/*
 * Holds the first name, last name and booking id used to identify a booking, built from a Booking,
 * a MyBooking or a GuestViewModel plus an id. It travels between Android components as a
 * Parcelable.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.common.view.viewmodel.GuestViewModel

data class BookingRequest(
        val firstName: String,
        val lastName: String,
        val bookingId: String
):Parcelable{
    /**
     * Computed once at construction, which is sound because all three inputs are vals; ("A", "",
     * "B1") gives false.
     */
    val isValid: Boolean = (firstName.isNotEmpty() &&
            lastName.isNotEmpty() &&
            bookingId.isNotEmpty())

    constructor(booking: Booking): this(
            booking.customer.firstName,
            booking.customer.lastName,
            booking.bookingId
    )
    constructor(booking: MyBooking): this(
            booking.guest.firstName, booking.guest.lastName, booking.bookingId
    )

    constructor(guest: GuestViewModel, bookingId: String) : this(
            guest.firstName,
            guest.lastName,
            bookingId
    )

    /**
     * The write order must match the positional reads in createFromParcel: firstName, lastName,
     * bookingId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(bookingId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild
     * Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<BookingRequest> {
        override fun createFromParcel(parcel: Parcel): BookingRequest {
            return BookingRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
