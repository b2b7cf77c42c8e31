/*
 * Holds a room amenity's code, name and optional description, and copies it to and from an Android
 * Parcel as three strings read in the same order they are written.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class RoomAmenity(
    override val code: String,
    override val name: String,
    val description: String?) : BaseAmenity, Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomAmenity> {
        override fun createFromParcel(parcel: Parcel): RoomAmenity {
            return RoomAmenity(parcel)
        }

        override fun newArray(size: Int): Array<RoomAmenity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null code or name throws
     * NullPointerException, while description may stay null.
     */
    private constructor(parcel: Parcel) : this(
        code = parcel.readString()!!,
        name = parcel.readString()!!,
        description = parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
    }
}
