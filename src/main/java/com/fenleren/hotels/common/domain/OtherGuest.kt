/*
 * Holds another guest's name and optional rewards number and writes them to and reads them from an
 * Android Parcel, so the value can be passed between components.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class OtherGuest(val firstName: String, val lastName: String, val rewardsNumber: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(rewardsNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OtherGuest> {
            // Reads the fields in the same order writeToParcel wrote them; both names are asserted
            // non-null, while a null rewards number stays null.
            override fun createFromParcel(parcel: Parcel) = OtherGuest(parcel.readString()!!, parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<OtherGuest?> = arrayOfNulls(size)
        }
    }

}
