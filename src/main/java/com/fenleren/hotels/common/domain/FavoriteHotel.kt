/*
 * Parcelable pair of a hotel and an optional room, written to and read back from a Parcel one
 * field at a time.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class FavoriteHotel(
    val hotel: String,
    val room: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(hotel)
        out.writeString(room)
    }

    companion object CREATOR : Parcelable.Creator<FavoriteHotel> {

        /**
         * Reads in the order writeToParcel writes, hotel then room; a null hotel string throws on
         * the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): FavoriteHotel = parcel.run {
            FavoriteHotel(
                hotel = readString()!!,
                room = readString()
            )
        }

        override fun newArray(size: Int): Array<FavoriteHotel?> = arrayOfNulls(size)
    }
}
