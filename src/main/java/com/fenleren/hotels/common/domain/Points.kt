package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable

data class Points(val points: Int, val undiscountedPoints: Int? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(points)
        // A present value is preceded by a 1 flag; a missing one is written as a single 0
        out.writeInt(undiscountedPoints.let { it?.apply { out.writeInt(1) } ?: 0 })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Points> {
            // Mirrors writeToParcel: Points(500, 800) is written as 500, 1, 800 and Points(500) as
            // 500, 0; a 0 flag means no further int follows.
            override fun createFromParcel(parcel: Parcel) = Points(parcel.readInt(), parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() })

            override fun newArray(size: Int): Array<Points?> = arrayOfNulls(size)
        }
    }
}
