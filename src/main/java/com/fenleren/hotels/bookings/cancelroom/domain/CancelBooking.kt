/*
 * Holds the result of a booking cancellation, built from the API response and sent between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel use the same field order,
 * because Parcel strings are read back by position.
 */
package com.fenleren.hotels.bookings.cancelroom.domain

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.data.api.booking.management.response.CancelBookingResponse

data class CancelBooking(val cancellationId: String, val cancellationMessage: String, val analyticsCancellationId: String) : Parcelable {
    constructor(cancelBookingResponse: CancelBookingResponse) : this(
        cancelBookingResponse.cancellationId,
        cancelBookingResponse.cancellationMessage,
        cancelBookingResponse.analyticsCancellationId
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cancellationId)
        out.writeString(cancellationMessage)
        out.writeString(analyticsCancellationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelBooking> {
        override fun createFromParcel(parcel: Parcel): CancelBooking {
            // Each !! assumes the field was written non-null, so a null string read back throws
            // here.
            return CancelBooking(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CancelBooking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CancelBooking> = Creator()
    }
}
