/*
 * Represents a country as code and name, cached under its code and sent through a Parcel as two
 * strings.
 */
package com.fenleren.hotels.country.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.data.cache.Cacheable

data class Country(
    val code: String,
    val name: String
) : Cacheable, Parcelable {

    override val key: String
        get() = code

    /**
     * Reads in the order writeToParcel writes; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country = Country(parcel)

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
