/*
 * Catalog profile entry that can be passed through an Android Parcel, sorted against other
 * entries, and shown either as literal text or as a localized string resource. Writing to and
 * reading from the Parcel must keep the same field order.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class CatalogProfileItem(
    val id: String,
    val text: String,
    val position: Int?,
    @field:StringRes val textResId: Int? = null) : Comparable<CatalogProfileItem>, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. For each nullable Int, a flag of 0
     * means null; otherwise the value follows the flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        if(position == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        if(textResId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(textResId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CatalogProfileItem> {
            override fun createFromParcel(parcel: Parcel): CatalogProfileItem {
                return CatalogProfileItem(parcel)
            }

            override fun newArray(size: Int): Array<CatalogProfileItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Items with a position sort before items without one and are ordered by position; items
     * without a position are ordered by text. For example, positions 2 and null give -1.
     */
    override fun compareTo(other: CatalogProfileItem): Int =
        if (position != null && other.position != null) {
            position.compareTo(other.position)
        } else if (position == null && other.position == null) {
            text.compareTo(other.text)
        } else if (position != null) {
            -1
        } else {
            1
        }

    /**
     * Falls back to text when textResId is null or when the lookup returns null.
     */
    fun getDisplayText(@StringRes getStringResource: (Int) -> String?): String {
        return textResId?.run {
            getStringResource(this)
        } ?: text
    }
}
