/*
 * Models a hotel price as an optional cash amount in a currency, optional points, and stay
 * details, and turns it into display strings, discount percentages, currency-converted copies and
 * Parcel data. The converting overloads share one rule: they scale the cash fields only when the
 * target currency code differs from the price's own. The formatters use the default locale's
 * currency formatter and fall back to code-plus-number text when that fails. The private Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.fenleren.hotels.common.domain

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsAndCash
import com.fenleren.hotels.common.formatPointsToLocale
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

data class Price(
    val amount: Float? = null,
    val currency: String? = null,
    val points: Points? = null,
    val taxIncluded: Boolean = false,
    val formattedAmount: String? = null,
    val fullAmount: Float? = null,
    val undiscountedAmount: Float? = null,
    val formattedUndiscountedAmount: String? = null,
    val minNightsStay: Int = 0,
) : Comparable<Price>, Parcelable {

    /**
     * True whenever an undiscounted cash amount exists, even one equal to amount, or when
     * undiscounted points are above zero.
     */
    val hasDiscount = undiscountedAmount != null || (points?.undiscountedPoints ?: 0) > 0

    /**
     * Only amount is compared, and compareValues ranks null first, so a points-only price sorts
     * before any cash price.
     */
    override fun compareTo(other: Price) = compareValues(amount, other.amount)

    /**
     * The cash discount takes precedence, and the points discount is used only when
     * undiscountedAmount is null.
     */
    fun calculateDiscount(): Int? {
        undiscountedAmount?.let {
            // Avoids dividing by zero, which would give NaN that roundToInt rejects with an
            // exception.
            if (it == 0f) return 0
            // Rounded percentage off the undiscounted price, where a null amount counts as 0:
            // undiscounted 200 and amount 150 give (50 * 100) / 200 = 25.
            return (((it - (amount ?: 0f)) * 100) / it).roundToInt()
        }
        points?.let {
            // Integer division truncates rather than rounds: 1000 undiscounted points and 667
            // points give 33.
            it.undiscountedPoints?.let { undiscountedPoints ->
                return when (undiscountedPoints) {
                    0 -> 0
                    else -> ((undiscountedPoints - it.points) * 100) / undiscountedPoints
                }
            }
        }
        // Null means there is neither an undiscounted amount nor undiscounted points to compare
        // against.
        return null
    }

    /**
     * When the currency or its map entry is missing, the fallback rate carries the price's own
     * code, so a price with a currency comes back unchanged.
     */
    fun convertPrice(exchangeRates: Map<String, ExchangeRate?>): Price {
        return convertPrice(
            exchangeRate = currency?.let {
                exchangeRates[it]
            } ?: ExchangeRate(currencyCode = currency.orEmpty()),
        )
    }

    fun convertPriceNullable(exchangeRate: ExchangeRate?): Price {
        return convertPrice(
            exchangeRate = exchangeRate ?: ExchangeRate(currencyCode = currency.orEmpty()),
        )
    }

    /**
     * Only amount, fullAmount and undiscountedAmount are scaled, so formatted strings and points
     * keep their old values: amount 100 at rate 1.1 becomes 110 under the new code.
     */
    fun convertPrice(exchangeRate: ExchangeRate): Price {
        val rate = exchangeRate.exchangeRate.toFloat()
        return if (exchangeRate.currencyCode != currency) {
            copy(
                amount = amount?.times(rate),
                currency = exchangeRate.currencyCode,
                fullAmount = fullAmount?.times(rate),
                undiscountedAmount = undiscountedAmount?.times(rate),
            )
        } else {
            // Matching codes return this same instance, and the rate is ignored.
            this
        }
    }

    /**
     * Returns a plain number rather than a Price, and a null amount yields 0.
     */
    fun convertPrice(exchangeRates: List<ExchangeRate>): Double {
        return (amount ?: 0f) * exchangeRates.getExchangeRateAmount(currency.orEmpty())
    }


    /**
     * Null currency gives "", and so does a null amount. Any failure, such as an unknown currency
     * code, falls back to the code followed by the two-decimal text.
     */
    fun format(ignoreZeros: Boolean = true, alwaysPositive: Boolean = false): String {
        return currency?.let {
            val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
            runCatching {
                formatter.currency = java.util.Currency.getInstance(currency)
                amount?.toDouble()?.let {
                    // With ignoreZeros, 120.0 prints without fraction digits, while 120.5 keeps
                    // them.
                    if (ignoreZeros && it.isWhole()) {
                        formatter.maximumFractionDigits = 0
                    }
                    // Put a space between the currency symbol and the amount
                    return@runCatching formatter.format(if (alwaysPositive) abs(it) else it)
                        .replace(formatter.currency?.symbol ?: "", "${formatter.currency?.symbol} ")
                }
            }.getOrElse { amount?.run { "$currency${twoDecimalFormat(ignoreZeros)}" } }
        }.orEmpty()
    }

    /**
     * Unlike format, trailing zeros are always dropped and the sign is kept. The result is null
     * when currency or undiscountedAmount is null.
     */
    fun formatUnDiscounted(): String? {
        return currency?.let {
            val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
            runCatching {
                formatter.currency = java.util.Currency.getInstance(currency)
                undiscountedAmount?.toDouble()?.let {
                    if (it.isWhole()) {
                        formatter.maximumFractionDigits = 0
                    }
                    return@runCatching formatter.format(it).replace(
                        formatter.currency?.symbol ?: "",
                        "${formatter.currency?.symbol} "
                    )
                }
            }.getOrElse {
                undiscountedAmount?.let {
                    "$currency${it.twoDecimalFormat(true)}"
                }
            }
        }
    }

    /**
     * Both points and cash are joined by currencyPointsSeparator, a newline plus "+" by default,
     * and with neither the result is "".
     */
    fun format(context: Context, currencyPointsSeparator: String = "\n+"): String {
        return when {
            points != null && amount != null ->
                context.formatPointsAndCash(this, currencyPointsSeparator)
            amount != null -> format()
            points != null -> context.formatPoints(this)
            else -> ""
        }
    }

    /** [getAmountOrPoints] as a property, for the callers that read it so. */
    val amountOrPoints: String?
        @JvmName("amountOrPoints") get() = getAmountOrPoints()

    /**
     * The cash amount wins, and points are used only when amount is null.
     */
    fun getAmountOrPoints(): String? {
        return amount?.twoDecimalFormat() ?: points?.let { formatPointsToLocale(it.points) }
    }

    /**
     * 45.0 gives true, while 45.5 gives false.
     */
    private fun Double.isWhole() = (this - toInt()) == 0.0

    /**
     * A currency code wins, and the points label is returned only when there is no currency.
     */
    fun getCurrencyLabel(context: Context): String? {
        return currency ?: if(points != null) context.labelManager.getLabel(R.string.srPoints) else null
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = Price(parcel)
        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }

    /**
     * Each nullable number and points field is preceded by an int flag, where 0 means null,
     * mirroring writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        amount = if (parcel.readInt() == 0) null else parcel.readFloat(),
        currency = parcel.readString(),
        points = if (parcel.readInt() == 0) null else Points.CREATOR.createFromParcel(parcel),
        taxIncluded = parcel.readInt() != 0,
        formattedAmount = parcel.readString(),
        fullAmount = if (parcel.readInt() == 0) null else parcel.readFloat(),
        undiscountedAmount = if (parcel.readInt() == 0) null else parcel.readFloat(),
        formattedUndiscountedAmount = parcel.readString(),
        minNightsStay = parcel.readInt(),
    )

    override fun describeContents() = 0

    /**
     * Field order here defines the wire format read by the private constructor, so any change must
     * be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            amount?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            writeString(currency)
            points?.let {
                writeInt(1)
                // Points writes its own fields inline, and Points.CREATOR reads them back.
                it.writeToParcel(this, flags)
            } ?: run {
                writeInt(0)
            }
            // The Boolean is stored as an int because the constructor reads it back with readInt.
            writeInt(if (taxIncluded) 1 else 0)
            writeString(formattedAmount)
            fullAmount?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            undiscountedAmount?.let {
                writeInt(1)
                writeFloat(it)
            } ?: run {
                writeInt(0)
            }
            writeString(formattedUndiscountedAmount)
            writeInt(minNightsStay)
        }
    }
}
