/*
 * Carries a hotel's status code and display name, and writes both to an Android Parcel so they can
 * be rebuilt later.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class HotelStatus(
    val code: HotelStatusCode,
    val name: String
): Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its constant name so that createFromParcel can restore it with
        // valueOf, and the write order must match the read order.
        parcel.writeString(code.name)
        parcel.writeString(name)
    }
    class Creator : Parcelable.Creator<HotelStatus> {
        override fun createFromParcel(parcel: Parcel) = HotelStatus(
            HotelStatusCode.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<HotelStatus?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelStatus> = Creator()
    }
}
