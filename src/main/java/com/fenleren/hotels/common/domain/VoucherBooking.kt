/*
 * Holds a voucher's code and optional descriptions and passes them through Parcels. The fields are
 * written and read in constructor order, and CREATOR rebuilds instances and arrays.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class VoucherBooking(
    val code: String,
    val shortDescription: String?,
    val description: String?
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy. It is computed once,
     * so a null description gives the code.
     */
    val descriptionOrCode = description ?: code

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(shortDescription)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherBooking> {
        override fun createFromParcel(parcel: Parcel): VoucherBooking {
            return VoucherBooking(parcel)
        }

        override fun newArray(size: Int): Array<VoucherBooking?> {
            return arrayOfNulls(size)
        }
    }
}
