/*
 * Holds the Onity PIN code, auth code and sync DNS, and implements Parcelable so the three strings
 * can be written to and rebuilt from a Parcel.
 */
package com.dortanex.sdk.keystore.onity

import android.os.Parcel
import android.os.Parcelable

class OnityConfiguration(
    val pinCode: String,
    val authCode: String,
    val syncDns: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pinCode)
        out.writeString(authCode)
        out.writeString(syncDns)
    }

    companion object CREATOR : Parcelable.Creator<OnityConfiguration> {
        /**
         * Each string is forced non-null with !!, so a parcel holding a null string throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): OnityConfiguration {
            return OnityConfiguration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnityConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
