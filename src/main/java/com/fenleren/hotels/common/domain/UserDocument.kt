/*
 * Holds a user's identity document and passes it through Parcels. Every field can be null. The
 * nullable nationality and consentShow are each preceded by a 0/1 presence int, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.country.domain.model.Country

data class UserDocument(
    val type: String? = null,
    val number: String? = null,
    val issueDate: String? = null,
    val expirationDate: String? = null,
    val nationality: Country? = null,
    val consentShow: Boolean? = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(number)
        parcel.writeString(issueDate)
        parcel.writeString(expirationDate)
        if (nationality == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            nationality!!.writeToParcel(parcel, flags)
        }
        if (consentShow == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (consentShow!!) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * Every field is blank or false, not null, so isCompleted treats this placeholder as
         * complete.
         */
        val EMPTY = UserDocument("", "", "", "", Country("", ""), false)

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDocument> {
            override fun createFromParcel(parcel: Parcel): UserDocument = UserDocument(parcel)

            override fun newArray(size: Int): Array<UserDocument?> = arrayOfNulls(size)
        }
    }
}
