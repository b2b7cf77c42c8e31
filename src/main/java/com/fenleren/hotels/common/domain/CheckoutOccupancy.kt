/*
 * Flattens a room's guest counts into an Android Parcel and rebuilds them, with createFromParcel
 * reading the values in exactly the order writeToParcel writes them.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CheckoutOccupancy(
        val adults: Int,
        val children: Int?,
        val childrenV2: List<OccupancyChildren>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adults)
        // Each nullable value gets a presence flag before it: 0 for null, or 1 followed by the
        // value, e.g. adults 2 and children 3 write 2, 1, 3.
        if (children == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(children)
        }

        if(childrenV2 == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            // The list size is written before the items so the reader knows how many to rebuild.
            parcel.writeInt(childrenV2.size)
            childrenV2.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckoutOccupancy> {
        override fun createFromParcel(parcel: Parcel): CheckoutOccupancy {
            val adults = parcel.readInt()
            // The value is read only when the flag is nonzero, which keeps every later read
            // aligned with what was written.
            val children = if (parcel.readInt() == 0) null else parcel.readInt()
            val childrenV2 = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()

                val result = ArrayList<OccupancyChildren>(size)
                for(i in 0 until size) {
                    // Each item is rebuilt by OccupancyChildren's own Parcelable creator, reading
                    // back what its writeToParcel wrote.
                    result.add(parcelableCreator<OccupancyChildren>().createFromParcel(parcel))
                }
                result
            }

            return CheckoutOccupancy(adults, children, childrenV2)
        }

        override fun newArray(size: Int): Array<CheckoutOccupancy?> = arrayOfNulls(size)
    }
}
