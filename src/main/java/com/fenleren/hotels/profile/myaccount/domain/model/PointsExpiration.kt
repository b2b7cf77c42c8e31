/*
 * Holds the days left and the date of a points expiration, decides whether that count calls for an
 * alert, and can be passed through a Parcel. The int is written first and the serializable date
 * second, and createFromParcel must read them back in that same order.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class PointsExpiration(
    val days: Int,
    val date: LocalDate
): Parcelable {

    /**
     * Matches exactly 90 or exactly 30, or any count of 15 or less. So 30 gives true, 20 gives
     * false, and 0 or a negative count gives true.
     */
    fun isExpiring(): Boolean =
        days == MINIMUM_DAYS_TO_SHOW_REMIND_ALERT || days == MINIMUM_DAYS_TO_SHOW_PRE_WARNING_ALERT || days <= MINIMUM_DAYS_TO_SHOW_WARNING_ALERT

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days)
        parcel.writeSerializable(date)
    }

    companion object {
        const val MINIMUM_DAYS_TO_SHOW_REMIND_ALERT: Int = 90
        const val MINIMUM_DAYS_TO_SHOW_PRE_WARNING_ALERT: Int = 30
        const val MINIMUM_DAYS_TO_SHOW_WARNING_ALERT: Int = 15

        @JvmField
        val CREATOR: Parcelable.Creator<PointsExpiration> = object: Parcelable.Creator<PointsExpiration> {
            override fun createFromParcel(parcel: Parcel): PointsExpiration =
                PointsExpiration(parcel.readInt(), parcel.readSerializable() as LocalDate)

            override fun newArray(size: Int): Array<PointsExpiration?> =
                arrayOfNulls(size)
        }
    }
}
