/*
 * Lets the learn-more screen receive one flag as a Parcelable. The flag is written to the parcel
 * as a single int and read back from it in the same order.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.compose.navigation.ComposeArgs

data class DigitalKeyLearnMoreArgs(
    val isAfterCreation: Boolean
): ComposeArgs, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAfterCreation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalKeyLearnMoreArgs> {
        override fun createFromParcel(parcel: Parcel): DigitalKeyLearnMoreArgs {
            // Any nonzero int reads back as true, matching the 1 written for true.
            return DigitalKeyLearnMoreArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DigitalKeyLearnMoreArgs?> {
            return arrayOfNulls(size)
        }
    }
}
