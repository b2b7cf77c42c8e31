/*
 * Holds an optional link and an optional status, answers yes/no questions about that status, and
 * passes itself between Android components as a Parcelable. Writing and reading use the same
 * order: the link, then a 1/0 flag, then the status name only when the flag is 1.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.domain.enums.OcicoStatus

data class OcicoInfo(
    val link: String?,
    val ocicoStatus: OcicoStatus?
) : Parcelable {

    /**
     * A null status makes this and every other predicate return false.
     */
    fun isOCICODone(): Boolean = ocicoStatus != null && ocicoStatus == OcicoStatus.CHECKED_IN

    fun isOCICOAvailable(): Boolean = ocicoStatus != null && ocicoStatus == OcicoStatus.DUE_IN

    /**
     * True exactly when one of the two checks above is true, that is for DUE_IN or CHECKED_IN.
     */
    fun isOCICOEligible(): Boolean = ocicoStatus != null &&
        (ocicoStatus == OcicoStatus.DUE_IN || ocicoStatus == OcicoStatus.CHECKED_IN)

    /**
     * Only RESERVED counts, so DUE_IN and CHECKED_IN return false here.
     */
    fun isOCICONoEligible(): Boolean = ocicoStatus != null && ocicoStatus == OcicoStatus.RESERVED

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcicoInfo> {
            override fun createFromParcel(parcel: Parcel): OcicoInfo {
                val link = parcel.readString()
                val ocicoStatus = if (parcel.readInt() != 0) {
                    // valueOf throws if the parcelled name is not a constant of OcicoStatus.
                    OcicoStatus.valueOf(parcel.readString()!!)
                } else {
                    null
                }
                return OcicoInfo(link, ocicoStatus)
            }

            override fun newArray(size: Int): Array<OcicoInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        // The flag lets a null status survive the trip, because the reader checks it before
        // reading a name.
        parcel.writeInt(if (ocicoStatus != null) 1 else 0)
        if (ocicoStatus != null) {
            parcel.writeString(ocicoStatus.name)
        }
    }
}
