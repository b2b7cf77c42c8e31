/*
 * Holds a payment made partly with points and makes it Parcelable by hand. writeToParcel writes
 * each nullable number as a 0/1 presence flag followed by its value. Creator.createFromParcel
 * reads them back in the same field order, with the currency code stored as a plain string.
 * Companion extensions turn amount and convertedAmount into Price values that share
 * currencyCodeRef.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class RedemptionPayment(
    val amount: Float?,
    val points: Int?,
    val convertedAmount: Float?,
    val exchangeRate: Float?,
    val currencyCodeRef: String?,
    val exchangeRatePoints: Float?,
) : Parcelable {
    /**
     * Null when points is null, zero or negative (points = -5 gives null); it is derived from
     * points, so it is never written to the parcel.
     */
    val appliedPoints = points?.takeIf { it > 0 }

    class Creator : Parcelable.Creator<RedemptionPayment> {
        /**
         * Reads must mirror writeToParcel exactly: a flag int and then a value, in the order
         * amount, points, convertedAmount, exchangeRate, currency, exchangeRatePoints. Swapping
         * any two reads shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) =
            RedemptionPayment(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

        override fun newArray(size: Int) = arrayOfNulls<RedemptionPayment?>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<RedemptionPayment> = Creator()

        fun RedemptionPayment.leftToPay() = Price(
            amount = amount,
            currency = currencyCodeRef
        )

        fun RedemptionPayment.discount(): Price {
            return Price(
                amount = convertedAmount,
                currency = currencyCodeRef
            )
        }

        /**
         * True when points are applied and the amount left to pay is zero or less.
         */
        fun RedemptionPayment.amountIsZero(): Boolean {
            // Example: points 0 gives false whatever the amount, and points 500 with amount 0.0
            // gives true.
            return (appliedPoints ?: 0) > 0
                    && this.amount != null && this.amount <= 0
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (amount == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeFloat(amount)
        }
        if (points == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeInt(points)
        }
        if (convertedAmount == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeFloat(convertedAmount)
        }
        if (exchangeRate == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeFloat(exchangeRate)
        }
        out.writeString(currencyCodeRef)
        if (exchangeRatePoints == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeFloat(exchangeRatePoints)
        }
    }
}
