/*
 * Holds one price as a float amount, a currency string and a preformatted display string, and
 * writes and reads them through an Android Parcel.
 */
package com.fenleren.hotels.data.api.booking.dto

import android.os.Parcel
import android.os.Parcelable

data class PriceDTO(
    val amount: Float,
    val currency: String,
    val formattedAmount: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields must be written in the same order that createFromParcel reads them back.
        out.writeFloat(amount)
        out.writeString(currency)
        out.writeString(formattedAmount)
    }

    companion object CREATOR: Parcelable.Creator<PriceDTO> {
        override fun createFromParcel(parcel: Parcel) =
            PriceDTO(parcel.readFloat(), parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<PriceDTO?> = arrayOfNulls(size)
    }
}
