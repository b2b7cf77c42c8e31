/*
 * Pairs a display name with a `MemberType` and parcels both fields by hand. `createFromParcel`
 * reads the fields back in the same order that `writeToParcel` writes them.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class MemberTypeExtended(
    val name: String,
    val code: MemberType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Writes the enum constant name, such as "TravelAgent", not its `value` "travel_agent".
        // This is needed because the reader rebuilds the enum with `valueOf`, which only matches
        // constant names.
        out.writeString(code.name)
    }

    companion object CREATOR : Parcelable.Creator<MemberTypeExtended> {
        override fun createFromParcel(parcel: Parcel): MemberTypeExtended {
            return MemberTypeExtended(
                parcel.readString()!!,
                MemberType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MemberTypeExtended?> {
            return arrayOfNulls(size)
        }
    }

}
