/*
 * Holds a room's price, optional points, upsell options and an optional reservation id, and
 * computes a subtotal. getSubTotalPrice adds each upsell amount to the base amount and keeps the
 * base currency. The parcel layout is price, points presence flag and value, upsell count, each
 * upsell, then reservation id. CREATOR must read the fields back in this order.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RoomPricing(val price: Price,
                       val points: Int?,
                       val upsellings: List<StayOptionsPrice>,
                       val roomReservationId: String? = null) : Parcelable {
    fun getSubTotalPrice(): Price {
        // Null amounts count as 0, so a base of 100 with upsells of 20 and null gives 120. Upsell
        // currencies are not compared with the base currency.
        var totalAmount = price.amount ?: 0f
        upsellings.forEach {
            totalAmount += it.price.amount ?: 0f
        }
        return Price(totalAmount, price.currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomPricing> {
            override fun createFromParcel(parcel: Parcel): RoomPricing {
                val price = Price.CREATOR.createFromParcel(parcel)
                // a leading 0 marks a null value, otherwise the value follows
                val points = if (parcel.readInt() == 0) null else parcel.readInt()
                // The count written by writeToParcel decides how many upsells are read. Reading a
                // different number would shift where roomReservationId is read.
                val upsellingsCount = parcel.readInt()
                val upsellings = mutableListOf<StayOptionsPrice>()
                repeat(upsellingsCount) {
                    upsellings.add(parcelableCreator<StayOptionsPrice>().createFromParcel(parcel))
                }

                return RoomPricing(price, points, upsellings, parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<RoomPricing>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        price.writeToParcel(parcel, flags)
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        parcel.writeInt(upsellings.size)
        upsellings.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(roomReservationId)
    }
}
