/*
 * Carries one booked room's guests, option, status flags and price summary, and flattens it into
 * an Android Parcel field by field. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order with the same encoding, because the parcel holds no field names. Nested
 * values are written through their own writeToParcel and read back through their creators.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RoomBookingManagement(
    val name: String,
    val code: String,
    val occupancy: CheckoutOccupancy,
    val mainGuest: Guest,
    val otherGuests: List<OtherGuest>,
    val comments: String?,
    val option: RoomOption?,
    val stayStatus: String,
    val reservationId: String,
    val modificationAllowed: Boolean,
    val cancellationAllowed: Boolean,
    val linkableAllowed: Boolean,
    val priceSummary: PriceSummary
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomBookingManagement> {
        override fun createFromParcel(parcel: Parcel): RoomBookingManagement {
            return RoomBookingManagement(
                name = parcel.readString()!!,
                code = parcel.readString()!!,
                occupancy = CheckoutOccupancy.CREATOR.createFromParcel(parcel),
                mainGuest = parcelableCreator<Guest>().createFromParcel(parcel),
                otherGuests = List(parcel.readInt()) { OtherGuest.CREATOR.createFromParcel(parcel) },
                comments = parcel.readString(),
                option = if (parcel.readInt() == 0) null else RoomOption.CREATOR.createFromParcel(parcel),
                stayStatus = parcel.readString()!!,
                reservationId = parcel.readString()!!,
                modificationAllowed = parcel.readInt() != 0,
                cancellationAllowed = parcel.readInt() != 0,
                linkableAllowed = parcel.readInt() != 0,
                priceSummary = PriceSummary.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoomBookingManagement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        occupancy.writeToParcel(parcel, flags)
        mainGuest.writeToParcel(parcel, flags)
        parcel.writeInt(otherGuests.size)
        otherGuests.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(comments)
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option.writeToParcel(parcel, flags)
        }
        parcel.writeString(stayStatus)
        parcel.writeString(reservationId)
        parcel.writeInt(if (modificationAllowed) 1 else 0)
        parcel.writeInt(if (cancellationAllowed) 1 else 0)
        parcel.writeInt(if (linkableAllowed) 1 else 0)
        priceSummary.writeToParcel(parcel, flags)
    }
}
