/*
 * Packs the checkout price summary, an optional redemption payment, booking notes, exchange rate,
 * tax flag, free-cancellation date, voucher and crowd data into one Parcelable value that can be
 * passed between Android components. Two secondary constructors build it from a pre-booking or
 * from a stored booking detail. Both leave the mutable crowd fields and the login flag at their
 * defaults so they can be set afterwards. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same order.
 */
package com.fenleren.hotels.checkout.price_summary.presentation

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RedemptionPayment
import com.fenleren.hotels.common.domain.VoucherBooking
import com.fenleren.hotels.common.domain.enums.Crowd

data class PriceSummaryViewModel(
    val priceSummary: PriceSummary,
    val redemptionPayment: RedemptionPayment?,
    val bookingNotes: List<String>,
    val exchangeRate: ExchangeRate?,
    val taxIncluded: Boolean,
    val freeCancellationUpTo: String?,
    val voucher: VoucherBooking?,
    var crowd: Crowd? = null,
    var crowdBenefitsPoints: CrowdBenefitsPoints? = null,
    var isUserLogged: Boolean? = false
) : Parcelable {

    /**
     * Booking notes become an empty list when the pre-booking has none, so the primary constructor
     * always receives a non-null list.
     */
    constructor(preBooking: PreBooking, exchangeRate: ExchangeRate, taxIncluded: Boolean) : this(
        preBooking.priceSummary,
        preBooking.redemptionPayment,
        preBooking.bookingNotes.orEmpty(),
        exchangeRate,
        taxIncluded,
        preBooking.stayOccupancy.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo,
        preBooking.voucher
    )

    /**
     * Throws NullPointerException when the booking has no price summary; redemption payment and
     * exchange rate are always null here.
     */
    constructor(bookingDetail: BookingDetail, taxIncluded: Boolean) : this(
        bookingDetail.priceSummary!!,
        null,
        bookingDetail.bookingNotes,
        null,
        taxIncluded,
        bookingDetail.stay.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo,
        bookingDetail.voucher
    )

    /**
     * This field order is the layout that Creator.createFromParcel reads back. Reordering or
     * adding a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        priceSummary.writeToParcel(out, flags)
        // Nullable objects get an int presence flag, 0 for absent and 1 for present. Their
        // contents are written only after a 1.
        if (redemptionPayment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            redemptionPayment.writeToParcel(out, flags)
        }
        writeStringList(bookingNotes)
        if (exchangeRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            exchangeRate.writeToParcel(out, flags)
        }
        writeInt(if (taxIncluded) 1 else 0)
        writeString(freeCancellationUpTo)
        if (voucher == null) {
            writeInt(0)
        } else {
            writeInt(1)
            voucher.writeToParcel(out, flags)
        }
        // The crowd enum is written by name and restored with Crowd.valueOf, which throws if the
        // name no longer matches a constant.
        if (crowd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(crowd?.name)
        }

        // writeParcelable encodes null by itself, so no presence flag is written before it.
        writeParcelable(crowdBenefitsPoints, flags)

        // Three states are kept: a single 0 for null, otherwise a 1 followed by 1 for true or 0
        // for false. For example, false is written as 1 then 0.
        if (isUserLogged == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isUserLogged!!) 1 else 0)
        }

    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PriceSummaryViewModel> {
        /**
         * Reads must follow writeToParcel's order. Each flag read decides whether the object after
         * it is present. The !! on the notes list throws if the parcel holds a null list at that
         * position.
         */
        override fun createFromParcel(source: Parcel): PriceSummaryViewModel = PriceSummaryViewModel(
            PriceSummary.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else RedemptionPayment.CREATOR.createFromParcel(source),
            source.createStringArrayList()!!,
            if (source.readInt() == 0) null else ExchangeRate.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else VoucherBooking.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Crowd.valueOf(source.readString()!!),
            source.readParcelable<CrowdBenefitsPoints>(PriceSummaryViewModel::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PriceSummaryViewModel?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PriceSummaryViewModel> = Creator()
    }
}
