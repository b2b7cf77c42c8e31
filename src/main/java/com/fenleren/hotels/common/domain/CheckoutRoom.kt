/*
 * Describes one room booked at checkout, including its options, occupancy, rate and stay options,
 * and carries it between Android components in a Parcel. createFromParcel must read fields in the
 * same order writeToParcel writes them: plain strings, a count and then each RoomOption, the
 * nested occupancy, and a count and then each StayOption. When no option is chosen, the room
 * preference text falls back to defaultOption.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.labels.LabelManager

data class CheckoutRoom(
    val id: String,
    val code: String,
    val name: String,
    val options: List<RoomOption>,
    val checkoutOccupancy: CheckoutOccupancy,
    val nameRate: String?,
    val breakfastIncluded: Boolean,
    val value: String,
    val stayOptions: List<StayOption>,
    val roomRateId: Long,
    val roomReservationId: String
) : Parcelable {

    // Prefers a non-smoking, non-accessible option, otherwise the first one
    val defaultOption: RoomOption? =
        options.firstOrNull { !it.smokingAllowed && it.accessible == false }
            ?: options.firstOrNull()

    /**
     * Formats the bed type of the selected option, or of defaultOption when nothing is selected,
     * and returns null only when both are absent, such as an empty options list with no selection.
     */
    fun formatRoomPreference(selected: RoomOption?, labelManager: LabelManager): String? {
        return (selected ?: defaultOption)?.formatBedType(labelManager)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        // Each list is written as its size followed by its elements, so the reader loops exactly
        // that many times.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        // Occupancy is written inline, so its own flags and counts sit between the options and
        // nameRate.
        checkoutOccupancy.writeToParcel(parcel, flags)
        parcel.writeString(nameRate)
        // The Boolean is stored as an int, 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (breakfastIncluded) 1 else 0)
        parcel.writeString(value)
        parcel.writeInt(stayOptions.size)
        stayOptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(roomRateId)
        parcel.writeString(roomReservationId)
    }

    override fun describeContents() = 0

    /**
     * Computed on every access and true when at least one stay option has the GREEN_HOUSEKEEPING
     * type.
     */
    val haveGreenHousekeeping: Boolean
        get() = stayOptions.any { it.type == StayOptionType.GREEN_HOUSEKEEPING }

    companion object CREATOR : Parcelable.Creator<CheckoutRoom> {
        override fun createFromParcel(parcel: Parcel): CheckoutRoom {
            val id = parcel.readString()
            val code = parcel.readString()
            val name = parcel.readString()
            val optionSize = parcel.readInt()
            val options = arrayListOf<RoomOption>()
            (0 until optionSize).forEach { _ ->
                options += RoomOption.CREATOR.createFromParcel(parcel)
            }
            val occupancy = CheckoutOccupancy.CREATOR.createFromParcel(parcel)
            val nameRate = parcel.readString()
            val breakfastIncluded = parcel.readInt() != 0
            val value = parcel.readString()
            val stayTypesSize = parcel.readInt()
            val stayOptions = arrayListOf<StayOption>()
            (0 until stayTypesSize).forEach { _ ->
                stayOptions += StayOption.CREATOR.createFromParcel(parcel)
            }
            val roomRateId = parcel.readLong()
            val roomReservationId = parcel.readString()
            // The non-null assertions throw if a required string reads back as null, while
            // nameRate is allowed to stay null.
            return CheckoutRoom(
                id!!, code!!, name!!, options, occupancy, nameRate,
                breakfastIncluded, value!!, stayOptions, roomRateId, roomReservationId!!
            )
        }

        override fun newArray(size: Int): Array<CheckoutRoom?> = arrayOfNulls(size)
    }
}
