/*
 * Stores one room's adult count and a list of per-child integers, and writes them into a Parcel as
 * adults, child count, then each child value. The reader takes the ints back in that same order.
 */
package com.fenleren.hotels.revamp.search.occupancy.domain

import android.os.Parcel
import android.os.Parcelable

data class SearchOccupancyRoomDTO(
    val adults: Int,
    val children: List<Int>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(adults)
            // For example, 2 adults with children [5, 9] are written as 2, 2, 5, 9.
            writeInt(children.size)
            for (child in children) {
                writeInt(child)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchOccupancyRoomDTO> {
        override fun createFromParcel(parcel: Parcel): SearchOccupancyRoomDTO {
            val adults = parcel.readInt()
            val children = mutableListOf<Int>()
            val count = parcel.readInt()
            for (i in 0 until count) {
                children.add(parcel.readInt())
            }
            return SearchOccupancyRoomDTO(adults, children)
        }

        override fun newArray(size: Int): Array<SearchOccupancyRoomDTO?> = arrayOfNulls(size)
    }
}
