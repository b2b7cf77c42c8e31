/*
 * Holds an upcoming date of some precision and passes it through Android Parcels. writeToParcel
 * writes the date, type name, free text and formatted text, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class Upcoming(
    val date: LocalDate?,
    val type: UpcomingType,
    val freeText: String?,
    val formatted: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDate?,
        (UpcomingType.valueOf(parcel.readString()!!)),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(type.name)
        parcel.writeString(freeText)
        parcel.writeString(formatted)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Upcoming> {
        override fun createFromParcel(parcel: Parcel): Upcoming = Upcoming(parcel)

        override fun newArray(size: Int): Array<Upcoming?> = arrayOfNulls(size)
    }
}
