/*
 * Describes a stay option with its prices, stock, target and data type, and carries it between
 * Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in
 * declaration order, and CREATOR rebuilds an instance by reading them back in exactly that order,
 * so the two must always be changed together. Each nullable value is preceded by an int flag, 0
 * for null and 1 for present. Enums travel as their constant names, so renaming a constant breaks
 * reading parcels written before the rename.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate

data class StayOption(
    val code: String,
    val type: StayOptionType,
    val description: String,
    val dailyAmount: Price?,
    val dailyAmountBeforeTax: Price?,
    val totalAmount: Price?,
    val totalAmountBeforeTax: Price?,
    val appliedToAllNights: Boolean?,
    val contracted: Boolean,
    val quantity: Int,
    val stockAvailable: Int,
    val targetType: StayOptionTargetType,
    val dataType: StayOptionDataType,
    val multiple: Boolean,
    @Deprecated("Use multiple and dataType fields instead", ReplaceWith("multiple && dataType"))
    val dateRequired: Boolean,
    val datesList: List<LocalDate>?,
    val effectiveDates: List<LocalDate>?,
    val finalPrice: Price?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type.name)
        parcel.writeString(description)
        // Each nullable Price is written as a presence flag and then, only when present, its own
        // fields; the reader checks the same flag before calling Price.CREATOR.
        if (dailyAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyAmount.writeToParcel(parcel, flags)
        }
        if (dailyAmountBeforeTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyAmountBeforeTax.writeToParcel(parcel, flags)
        }
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAmount.writeToParcel(parcel, flags)
        }
        if (totalAmountBeforeTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalAmountBeforeTax.writeToParcel(parcel, flags)
        }
        // The nullable Boolean takes two ints, the presence flag and then its value, so true is
        // written as 1, 1 and false as 1, 0.
        if (appliedToAllNights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (appliedToAllNights) 1 else 0)
        }
        parcel.writeInt(if (contracted) 1 else 0)
        parcel.writeInt(quantity)
        parcel.writeInt(stockAvailable)
        parcel.writeString(targetType.name)
        parcel.writeString(dataType.name)
        parcel.writeInt(if (multiple) 1 else 0)
        // Still written although deprecated, because createFromParcel reads an int at this
        // position and dropping it would shift every later field.
        parcel.writeInt(if (dateRequired) 1 else 0)
        if (datesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list is written as flag, size, then each date serialized; two dates give 1, 2,
            // date, date, and an empty list gives 1, 0, which stays distinct from null.
            parcel.writeInt(datesList.size)
            datesList.forEach(parcel::writeSerializable)
        }
        if (effectiveDates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(effectiveDates.size)
            effectiveDates.forEach(parcel::writeSerializable)
        }
        if (finalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            finalPrice.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StayOption> = object : Parcelable.Creator<StayOption> {

            override fun createFromParcel(parcel: Parcel): StayOption {
                // Arguments are read in constructor order, matching the write order; a missing
                // string makes the !! throw, and an unknown enum name makes valueOf throw.
                return StayOption(
                    parcel.readString()!!,
                    StayOptionType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero int decodes to true, matching the 1 written for true.
                        parcel.readInt() != 0
                    },
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    StayOptionTargetType.valueOf(parcel.readString()!!),
                    StayOptionDataType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val datesCount = parcel.readInt()
                        // Reads datesCount serialized values and casts each to LocalDate; a count
                        // of 0 yields an empty list.
                        List(datesCount) { parcel.readSerializable() as LocalDate }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val datesCount = parcel.readInt()
                        List(datesCount) { parcel.readSerializable() as LocalDate }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Price.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // Supplies an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<StayOption?> = arrayOfNulls(size)
        }
    }

}
