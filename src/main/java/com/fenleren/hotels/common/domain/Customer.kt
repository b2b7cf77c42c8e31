/*
 * Customer details are carried between Android components by writing them to a Parcel and reading
 * them back field by field in the same order. writeToParcel and the CREATOR must stay in step.
 * Each nullable object field is preceded by an int flag: 0 means null and 1 means a value follows.
 * The String fields rely on Parcel's own null handling instead.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress

data class Customer(
    val treatmentTitle: TreatmentTitle?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val address: CustomerAddress?,
    val phone: String?,
    val rewardsNumber: String?,
    val frequentGuestNumber: String?,
    val bookingAgentName: String?
) : Parcelable {
    companion object {
        /**
         * Exposed as a static field so the Android framework can find the creator by reflection.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                return Customer(
                    treatmentTitle = if (parcel.readInt() == 0) null else TreatmentTitle.valueOf(
                        parcel.readString()!!
                    ),
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    address = if (parcel.readInt() == 0) null else parcelableCreator<CustomerAddress>().createFromParcel(
                        parcel
                    ),
                    phone = parcel.readString(),
                    rewardsNumber = parcel.readString(),
                    frequentGuestNumber = parcel.readString(),
                    bookingAgentName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (treatmentTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by constant name rather than ordinal, so reordering the enum does not change
            // what is read back.
            parcel.writeString(treatmentTitle.name)
        }
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        // These nullable Strings have no flag, because writeString already records null.
        parcel.writeString(phone)
        parcel.writeString(rewardsNumber)
        parcel.writeString(frequentGuestNumber)
        parcel.writeString(bookingAgentName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
