/*
 * Holds the optional search inputs a discovery flow can start from, and writes them to and
 * rebuilds them from an Android Parcel. writeToParcel and createFromParcel must handle the fields
 * in the same order: three strings, two serialized dates, then the occupancy block.
 */
package com.fenleren.hotels.discovery.domain

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.common.domain.SearchOccupancy

import org.threeten.bp.LocalDate

data class DiscoveryFields(
    val voucher: String?,
    val promotionId: String? = null,
    val city: String? = null,
    val checkInDate: LocalDate? = null,
    val checkOutDate: LocalDate? = null,
    val occupancy: List<SearchOccupancy>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucher)
        out.writeString(promotionId)
        out.writeString(city)
        // Dates are written with Java serialization, so a null date is written as null and read
        // back as null.
        out.writeSerializable(checkInDate)
        out.writeSerializable(checkOutDate)
        // A leading flag marks whether the occupancy list is present
        if (occupancy == null) {
            // A 0 flag marks a null list, so a null list and an empty list stay different after a
            // round trip.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many to read. For
            // example, two occupancies are written as 1, 2, then two serialized objects.
            out.writeInt(occupancy.size)
            occupancy.forEach {
                out.writeSerializable(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscoveryFields> {
        override fun createFromParcel(parcel: Parcel): DiscoveryFields {
            val voucher = parcel.readString()
            val promotionId = parcel.readString()
            val city = parcel.readString()
            // Each read takes the next value in the parcel, so these reads must follow
            // writeToParcel's order exactly.
            val checkInDate = parcel.readSerializable() as LocalDate?
            val checkOutDate = parcel.readSerializable() as LocalDate?
            val occupancy =
                if (parcel.readInt() != 0) {
                    // Runs only when the flag is nonzero: it reads the count, then that many
                    // serialized occupancies.
                    val occupancySize = parcel.readInt()
                    val occupancyList = ArrayList<SearchOccupancy>(occupancySize)
                    repeat(occupancySize) {
                        occupancyList.add(parcel.readSerializable() as SearchOccupancy)
                    }
                    occupancyList
                } else {
                    null
                }

            return DiscoveryFields(voucher, promotionId, city, checkInDate, checkOutDate, occupancy)

        }

        /**
         * All slots of the new array start as null.
         */
        override fun newArray(size: Int): Array<DiscoveryFields?> {
            return arrayOfNulls(size)
        }
    }
}
