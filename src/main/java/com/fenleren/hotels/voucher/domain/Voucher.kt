/*
 * Models one voucher with its booking and stay dates, status and terms, derives simple flags from
 * them, and lets it travel through Android parcels. The flags are plain vals set once in the
 * constructor, so copy() with a new status recomputes them, and they are never written to a
 * parcel. writeToParcel and Creator.createFromParcel must keep exactly the same field order.
 */
package com.fenleren.hotels.voucher.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.extensions.plusDays
import org.threeten.bp.LocalDate

data class Voucher(
    val code: String,
    val name: String,
    val description: String?,
    val bookingStartDate: LocalDate,
    val bookingEndDate: LocalDate,
    val stayPeriodStartDate: LocalDate,
    val stayPeriodEndDate: LocalDate,
    val applicableOnline: Boolean?,
    val redeemedDate: LocalDate?,
    val status: VoucherStatus,
    val termsAndConditions: String?,
    val promotionId: String?
) : Parcelable {

    val expirationDate: LocalDate = bookingEndDate
    val isAvailable: Boolean = status == VoucherStatus.AVAILABLE
    /**
     * Only an explicit false counts, so a null applicableOnline never makes a voucher redeemable
     * in the hotel.
     */
    val toRedeemInHotel: Boolean = applicableOnline == false && isAvailable
    val isApplied: Boolean = status == VoucherStatus.ON_HOLD
    val isUsedOrExpired: Boolean = status == VoucherStatus.USED || status == VoucherStatus.EXPIRED

    /**
     * True when expirationDate falls before today shifted by DAYS_TO_SHOW_EXPIRES_SOON days: with
     * 10 days left it is true, with exactly 20 days left it is false, and dates already past also
     * give true.
     */
    fun getExpiresSoon(): Boolean {
        return LocalDate
            .now()
            .plusDays(DAYS_TO_SHOW_EXPIRES_SOON)
            .isAfter(expirationDate)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeSerializable(bookingStartDate)
        parcel.writeSerializable(bookingEndDate)
        parcel.writeSerializable(stayPeriodStartDate)
        parcel.writeSerializable(stayPeriodEndDate)
        // The inner writeInt(1) runs while this argument is evaluated, so a present value is
        // written as 1 followed by 1 or 0, and null as a single 0; createFromParcel reads back
        // this same layout.
        parcel.writeInt(
            if (applicableOnline == null) {
                0 // null
            } else {
                parcel.writeInt(1) // value present
                when (applicableOnline) {
                    true -> 1
                    false -> 0
                }
            }
        )
        parcel.writeSerializable(redeemedDate)
        // Stored as the enum name and restored with valueOf, which throws for a name that is no
        // VoucherStatus constant.
        parcel.writeString(status.name)
        parcel.writeString(termsAndConditions)
        parcel.writeString(promotionId)
    }

    companion object {

        private const val DAYS_TO_SHOW_EXPIRES_SOON = 20

        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }

    class Creator : Parcelable.Creator<Voucher> {

        override fun createFromParcel(parcel: Parcel): Voucher {
            // code and name are forced non-null, so a parcel holding null for either of them
            // throws here.
            return Voucher(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString(),
                bookingStartDate = parcel.readSerializable() as LocalDate,
                bookingEndDate = parcel.readSerializable() as LocalDate,
                stayPeriodStartDate = parcel.readSerializable() as LocalDate,
                stayPeriodEndDate = parcel.readSerializable() as LocalDate,
                applicableOnline = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                redeemedDate = parcel.readSerializable() as LocalDate?,
                status = VoucherStatus.valueOf(parcel.readString()!!),
                termsAndConditions = parcel.readString(),
                promotionId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out Voucher?> = arrayOfNulls(size)
    }
}
