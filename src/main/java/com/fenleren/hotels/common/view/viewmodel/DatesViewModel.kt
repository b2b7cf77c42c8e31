/*
 * Holds a stay's night count, check-in and check-out dates and optional check-in and check-out
 * times, and exposes them as display strings through computed getters. The secondary constructor
 * takes the dates from StayDates and the times from Hotel. It is Parcelable: writeToParcel and
 * createFromParcel must handle the five fields in the same order.
 */
package com.fenleren.hotels.common.view.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.StayDates
import com.fenleren.hotels.common.extensions.formatPattern
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

data class DatesViewModel(
        val numberOfNights: Int,
        val checkInDate: LocalDate,
        val checkOutDate: LocalDate,
        val checkInTime: LocalTime?,
        val checkOutTime: LocalTime?
) : Parcelable {

    constructor(stayDates: StayDates, hotel: Hotel) : this(
            numberOfNights = stayDates.numberOfNights,
            checkInDate = stayDates.checkInDate,
            checkOutDate = stayDates.checkOutDate,
            checkInTime = hotel.checkInTime,
            checkOutTime = hotel.checkOutTime
    )

    val formattedCheckInDate: String
        get() = formatDate(checkInDate)

    val formattedCheckOutDate: String
        get() = formatDate(checkOutDate)

    /**
     * A null time yields an empty string rather than null, so views can bind it directly.
     */
    val formattedCheckInTime: String
        get() = formatTime(checkInTime) ?: ""

    val formattedCheckOutTime: String
        get() = formatTime(checkOutTime) ?: ""


    private fun formatDate(date: LocalDate): String = date.formatPattern("E dd, LLL yyyy")
    /**
     * The pattern gives 24-hour, zero-padded output: 9:05 becomes "09:05" and 14:30 stays "14:30".
     * A null time returns null.
     */
    private fun formatTime(time: LocalTime?): String? = time?.format(DateTimeFormatter.ofPattern("HH:mm"))


    // region Parcel
    override fun describeContents(): Int = 0

    /**
     * The write order here is numberOfNights, checkInDate, checkOutDate, checkInTime,
     * checkOutTime. createFromParcel reads positionally, so reordering either side corrupts every
     * field after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(this@DatesViewModel.numberOfNights)
            writeSerializable(this@DatesViewModel.checkInDate)
            writeSerializable(this@DatesViewModel.checkOutDate)
            // writeSerializable accepts null, so a missing time is written and read back as null.
            writeSerializable(this@DatesViewModel.checkInTime)
            writeSerializable(this@DatesViewModel.checkOutTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<DatesViewModel> {
        /**
         * The dates are cast to non-null LocalDate. This holds because writeToParcel always writes
         * the non-null constructor values.
         */
        override fun createFromParcel(parcel: Parcel): DatesViewModel = with(parcel) {
            DatesViewModel(
                    numberOfNights = readInt(),
                    checkInDate = readSerializable() as LocalDate,
                    checkOutDate = readSerializable() as LocalDate,
                    checkInTime = readSerializable() as LocalTime?,
                    checkOutTime = readSerializable() as LocalTime?
            )
        }

        override fun newArray(size: Int): Array<DatesViewModel?> = arrayOfNulls(size)
    }
    //endregion
}
