/*
 * A currency with its name and rate that is cacheable under its currency code and can be passed as
 * a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order: code, name, then rate. The single-argument constructor builds a placeholder with an empty
 * name and a rate of 1.0.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.data.cache.Cacheable

data class ExchangeRate(val currencyCode: String,
                        val currencyName: String,
                        val exchangeRate: Double) : Parcelable, Cacheable {

    /**
     * With a rate of 1.0, a conversion that multiplies by this rate leaves the amount unchanged.
     */
    constructor(currencyCode: String) : this(currencyCode, "", 1.0)

    override val key get() = currencyCode

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencyName)
        parcel.writeDouble(exchangeRate)
    }

   class Creator : Parcelable.Creator<ExchangeRate> {
        override fun createFromParcel(parcel: Parcel): ExchangeRate {
            // Arguments are evaluated left to right, so the reads match the order of writes in
            // writeToParcel.
            return ExchangeRate(parcel.readString(), parcel.readString(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ExchangeRate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ExchangeRate> = Creator()
    }
}
