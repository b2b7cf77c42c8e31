/*
 * Carries a hotel type's code and name, and writes both to an Android Parcel so they can be
 * rebuilt later.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class HotelType(
    val code: String,
    val name: String
): Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The code is written before the name, and createFromParcel reads them in the same order,
        // so the two methods must change together.
        parcel.writeString(code)
        parcel.writeString(name)
    }
    class Creator : Parcelable.Creator<HotelType> {
        /**
         * This throws if either string read back from the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel) = HotelType(
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<HotelType?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelType> = Creator()
    }
}
