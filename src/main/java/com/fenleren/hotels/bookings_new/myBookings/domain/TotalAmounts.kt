/*
 * Holds a currency code, an optional points count and an optional total that includes tax, formats
 * that total as a currency string, and parcels itself. writeToParcel writes the code, then for
 * each nullable field a 1/0 flag followed by the value only when it is present. createFromParcel
 * reads in that same order, so the two must change together.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

data class TotalAmounts(
    val currencyCode: String,
    val points: Int?,
    val totalWithTax: Float?
) : Parcelable {
    /**
     * Returns null when totalWithTax is null. Otherwise it formats the absolute value in the
     * device locale, so a negative total loses its sign.
     */
    fun format(ignoreZeros: Boolean = true): String? {
        var valueFormatted: String? = null
        val nf = NumberFormat.getCurrencyInstance(Locale.getDefault())
        runCatching {
            // An unknown code makes getInstance throw, which sends control to onFailure.
            nf.currency = Currency.getInstance(currencyCode)
            totalWithTax?.let { value ->
                val newValue = value.toDouble()
                // With ignoreZeros, 120.0 is shown with no fraction digits, while 120.5 keeps the
                // currency's default digits.
                if (ignoreZeros && newValue - newValue.toInt() == 0.0) {
                    nf.maximumFractionDigits = 0
                }
                valueFormatted = nf.format(abs(newValue))
                // Adds a space after every place the currency symbol appears in the formatted
                // text.
                valueFormatted = valueFormatted?.replace(nf.currency?.symbol ?: "", "${nf.currency?.symbol} ")
            }
        }.onFailure {
            // Fall back to the raw currency code when the currency cannot be resolved
            valueFormatted = totalWithTax?.let { "$currencyCode${it.twoDecimalFormat(ignoreZeros)}" }
        }
        return valueFormatted
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeInt(if (points != null) 1 else 0)
        if (points != null) {
            parcel.writeInt(points)
        }
        parcel.writeInt(if (totalWithTax != null) 1 else 0)
        if (totalWithTax != null) {
            parcel.writeFloat(totalWithTax)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalAmounts> {
            override fun createFromParcel(parcel: Parcel): TotalAmounts {
                val currencyCode = parcel.readString()!!
                // Each flag read decides whether the next value exists, mirroring writeToParcel.
                val points = if (parcel.readInt() != 0) parcel.readInt() else null
                val totalWithTax = if (parcel.readInt() != 0) parcel.readFloat() else null
                return TotalAmounts(currencyCode = currencyCode, points = points, totalWithTax = totalWithTax)
            }

            override fun newArray(size: Int): Array<TotalAmounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
