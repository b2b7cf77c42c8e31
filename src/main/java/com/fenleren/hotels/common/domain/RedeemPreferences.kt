/*
 * Holds a selected rewards program with an optional airline code and flyer number, and implements
 * Parcelable by hand so it can travel in Android bundles.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.profile.rewards_preference.domain.RadissonRewardsProgram

data class RedeemPreferences(
    val selectedProgram: RadissonRewardsProgram,
    val airlineProgramCode: String?,
    val frequentFlyerNumber: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Writes the enum by name, and createFromParcel must read the fields back in this same order.
    parcel.writeString(selectedProgram.name)
    parcel.writeString(airlineProgramCode)
    parcel.writeString(frequentFlyerNumber)
  }

  companion object CREATOR : Parcelable.Creator<RedeemPreferences> {
    /**
     * valueOf throws if the stored name is not in the enum, and the optional strings read back as
     * null when absent.
     */
    override fun createFromParcel(parcel: Parcel) = RedeemPreferences(
        RadissonRewardsProgram.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()
    )

    override fun newArray(size: Int) = arrayOfNulls<RedeemPreferences>(size)
  }
}
