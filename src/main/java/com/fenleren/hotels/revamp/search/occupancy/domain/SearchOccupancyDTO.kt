/*
 * Moves a list of room occupancies through a Parcel: the room count comes first, then each room's
 * fields inline. Reading takes that count and rebuilds exactly that many rooms, so the writer and
 * the reader must keep the same layout.
 */
package com.fenleren.hotels.revamp.search.occupancy.domain

import android.os.Parcel
import android.os.Parcelable

data class SearchOccupancyDTO(
    val rooms: List<SearchOccupancyRoomDTO>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(rooms.size)
            for (room in rooms) {
                room.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchOccupancyDTO> {
        override fun createFromParcel(parcel: Parcel): SearchOccupancyDTO {
            val rooms = mutableListOf<SearchOccupancyRoomDTO>()
            val count = parcel.readInt()
            // A count of zero yields an empty room list.
            for (i in 0 until count) {
                rooms.add(SearchOccupancyRoomDTO.CREATOR.createFromParcel(parcel))
            }
            return SearchOccupancyDTO(rooms)
        }

        override fun newArray(size: Int): Array<SearchOccupancyDTO?> = arrayOfNulls(size)
    }
}
