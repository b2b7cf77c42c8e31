/*
 * Holds the price breakdown of a hotel stay: room prices with their upsellings, taxes, fees,
 * totals, discounts, points and stay options. From these it derives a subtotal, a redemption type,
 * display strings and exchange-rate conversions. The formatting methods pick a case and share
 * formatPointsAndCash to order points against cash. Parcelable is written by hand, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, with an int
 * flag before each nullable value.
 */
package com.fenleren.hotels.common.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.common.extensions.getOrZero
import com.fenleren.hotels.common.formatPoints

data class PriceSummary(
    val hotelCurrency: String,
    val roomPrices: List<RoomPricing>,
    val taxes: Price?,
    val additionalFees: Price?,
    val totalWithTax: Price?,
    val totalPoints: Int?,
    val averageNightlyPoints: Int?,
    val averageNightlyPrice: Price?,
    val totalDiscountApplied: Price?,
    val subtotalDiscountApplied: Price?,
    val totalPointsEarned: Int?,
    val hidePointsEarned: Boolean,
    val stayOptionsPrice: List<StayOptionsPrice>,
) : Parcelable {

    /**
     * True only when both discount prices are present; either one null hides the voucher
     * discounts.
     */
    val showVoucherDiscounts = totalDiscountApplied != null && subtotalDiscountApplied != null

    /**
     * Zero or negative earned points count as absent, so this is true only when hidePointsEarned
     * is set and the earned total is above zero.
     */
    val showEstimatedCrowdBenefitsPoints = hidePointsEarned && totalPointsEarned?.takeIf { it > 0 } != null
    /**
     * Null when totalPointsEarned is null or not positive; otherwise the positive count is wrapped
     * in CrowdBenefitsPoints.RealPoints.
     */
    val crowdPoints = totalPointsEarned?.takeIf { it > 0 }?.run { CrowdBenefitsPoints.RealPoints(this) }
    /**
     * Adds each room's price amount and every upselling amount, skipping null amounts, and leaves
     * out taxes and fees. For example, rooms of 100 and 80 with one 20 upselling give 200,
     * labelled with hotelCurrency whatever the room prices carry.
     */
    fun getSubTotalPrice(): Price {
        var total = 0F
        roomPrices.forEach { roomPricing ->
            roomPricing.price.amount?.let { total += it }
            roomPricing.upsellings.mapNotNull { it.price.amount }.forEach {
                total += it
            }
        }
        return Price(
            amount = total,
            currency = hotelCurrency,
        )
    }

    /** [getSubTotalPrice] as a property, for the callers that read it so. */
    val subTotalPrice: Price
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getSubTotalPrice()
         * function above.
         */
        @JvmName("subTotalPrice") get() = getSubTotalPrice()

    /**
     * With points, an exact 0 subtotal gives COMPLETE and any other subtotal gives PARTIAL, so a
     * subtotal of 0.0 gives "points" and 50.0 gives "partial". Without points it gives NO_POINTS
     * whatever the subtotal.
     */
    fun getBookingRedemptionType() = when {
        totalPoints != null -> {
            when (getSubTotalPrice().amount) {
                0.toFloat() -> COMPLETE
                else -> PARTIAL
            }
        }

        else -> NO_POINTS
    }

    fun formatPrice(context: Context, totalCTA: Boolean = false): String {
        return when {
            // Elvis binds tighter than >, so a missing cash total counts as 0. This branch can
            // fire with totalPoints of 0, in which case formatPointsAndCash drops the points and
            // shows only cash.
            totalPoints != null && totalWithTax?.amount ?: 0F > 0 -> formatPointsAndCash(context = context, totalCTA = totalCTA)
            // Reached only when there is no positive cash total, so only the points are shown.
            totalPoints != null && totalPoints > 0 -> {
                formatPoints(context, totalPoints)
            }

            else -> totalWithTax?.format().orEmpty()
        }
    }

    /**
     * A cash-deposit guarantee shows only the cash total, even when points exist. Otherwise,
     * positive points with no cash total show points alone, and points with a cash total use the
     * cash-first order (totalCTA = true).
     */
    fun formatPriceBookingSummary(context: Context, guaranteeType: GuaranteeType) = when {
        guaranteeType.isCashDeposit -> totalWithTax?.format().orEmpty()
        totalPoints != null && totalPoints > 0 -> {
            if (totalWithTax == null) formatPoints(context, totalPoints) else formatPointsAndCash(context = context, totalCTA = true)
        }

        else -> totalWithTax?.format().orEmpty()
    }

    /**
     * totalCTA = true gives "cash + points" and false gives "points + cash". The separator lives
     * inside pointsLabel, so null or zero points leave just the cash text.
     */
    private fun formatPointsAndCash(context: Context, totalCTA: Boolean): String {
        val pointsLabel = when {
            totalPoints != null && totalPoints > 0 -> {
                (if (totalCTA) " + " else "") + formatPoints(context, totalPoints) + (if (totalCTA) "" else " + ")
            }

            else -> ""
        }
        return (if (totalCTA) "" else pointsLabel) + totalWithTax?.format() + (if (totalCTA) pointsLabel else "")
    }

    /**
     * A missing total counts as 0. The rate found for hotelCurrency scales it, and the result is
     * the Float's plain toString: 200 at a rate of 0.5 gives "100.0", with no currency or
     * rounding.
     */
    fun convertPrice(exchangeRates: List<ExchangeRate>): String {
        val originalPrice = totalWithTax?.amount ?: 0F
        val exchangeRate = exchangeRates.getExchangeRateAmount(hotelCurrency).toFloat()
        val convertedPrice = originalPrice * exchangeRate
        return "$convertedPrice"
    }

    /**
     * Revenue here is the subtotal only (rooms plus upsellings), scaled by the given rate, with
     * taxes and fees left out.
     */
    fun getRevenue(exchangeRate: Double) = with(getSubTotalPrice()) { amount.getOrZero() }.toDouble() * exchangeRate

    fun getTotalWithTax(exchangeRate: Double): Double = totalWithTax?.amount.getOrZero().toDouble() * exchangeRate

    /**
     * Taxes and additional fees are added first, then the sum is scaled by the rate.
     */
    fun getTotalTaxesAndFees(exchangeRate: Double): Double = (taxes?.amount.getOrZero() + additionalFees?.amount.getOrZero()) * exchangeRate

    /**
     * An empty list returns 0.0 at once; otherwise each option's price amount is scaled and the
     * results are summed.
     */
    fun getUpsellingRevenue(exchangeRate: Double): Double = if (stayOptionsPrice.isEmpty()) {
        0.0
    } else {
        stayOptionsPrice.sumOf { it.price?.amount.getOrZero().toDouble() * exchangeRate }
    }

    companion object {
        /**
         * These strings are the only values getBookingRedemptionType returns.
         */
        const val COMPLETE = "points"
        const val PARTIAL = "partial"
        const val NO_POINTS = "no points"

        @JvmField
        val CREATOR: Parcelable.Creator<PriceSummary> = Creator()
    }

    // Reads the fields in the order written by writeToParcel
    class Creator : Parcelable.Creator<PriceSummary> {
        /**
         * Each nullable field is preceded by an int flag, where 0 means null and anything else
         * means a value follows. List sizes come before their elements. Any change to this order
         * must also be made in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PriceSummary {
            val hotelCurrency = parcel.readString()!!
            val roomPricesSize = parcel.readInt()
            val roomPrices = ArrayList<RoomPricing>(roomPricesSize)
            repeat(roomPricesSize) { roomPrices.add(RoomPricing.CREATOR.createFromParcel(parcel)) }
            val taxes = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val additionalFees = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val totalWithTax = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val totalPoints = if (parcel.readInt() == 0) null else parcel.readInt()
            val averageNightlyPoints = if (parcel.readInt() == 0) null else parcel.readInt()
            val averageNightlyPrice = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val totalDiscountApplied = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val subtotalDiscountApplied = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            val totalPointsEarned = if (parcel.readInt() == 0) null else parcel.readInt()
            // The boolean travels as an int, and any nonzero value reads as true.
            val hidePointsEarned = parcel.readInt() != 0
            val stayOptionsPriceSize = parcel.readInt()
            val stayOptionsPrice = ArrayList<StayOptionsPrice>(stayOptionsPriceSize)
            repeat(stayOptionsPriceSize) { stayOptionsPrice.add(parcelableCreator<StayOptionsPrice>().createFromParcel(parcel)) }
            return PriceSummary(
                hotelCurrency,
                roomPrices,
                taxes,
                additionalFees,
                totalWithTax,
                totalPoints,
                averageNightlyPoints,
                averageNightlyPrice,
                totalDiscountApplied,
                subtotalDiscountApplied,
                totalPointsEarned,
                hidePointsEarned,
                stayOptionsPrice,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PriceSummary>(size)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a flag of 0 or 1 before each nullable value and the size before each list. This order
     * must match createFromParcel exactly, or every field after a mismatch is read from the wrong
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotelCurrency)
        parcel.writeInt(roomPrices.size)
        roomPrices.forEach { it.writeToParcel(parcel, flags) }
        if (taxes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxes.writeToParcel(parcel, flags)
        }
        if (additionalFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalFees.writeToParcel(parcel, flags)
        }
        if (totalWithTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalWithTax.writeToParcel(parcel, flags)
        }
        if (totalPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPoints)
        }
        if (averageNightlyPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(averageNightlyPoints)
        }
        if (averageNightlyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            averageNightlyPrice.writeToParcel(parcel, flags)
        }
        if (totalDiscountApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalDiscountApplied.writeToParcel(parcel, flags)
        }
        if (subtotalDiscountApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtotalDiscountApplied.writeToParcel(parcel, flags)
        }
        if (totalPointsEarned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPointsEarned)
        }
        // Written as 1 or 0 to match the nonzero check when reading.
        parcel.writeInt(if (hidePointsEarned) 1 else 0)
        parcel.writeInt(stayOptionsPrice.size)
        stayOptionsPrice.forEach { it.writeToParcel(parcel, flags) }
    }

}
