/*
 * Gathers small numeric helpers: dp and pixel conversion against the system display density,
 * locale-aware decimal formatting through one private formatter, km to miles, null defaults,
 * parity, bit flags with Java-callable forms, and list helpers. Every formatting function goes
 * through decimalFormat, which picks its pattern on each call.
 */
package com.fenleren.hotels.common.extensions

import android.content.res.ColorStateList
import android.content.res.Resources
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val KM_TO_MILES = 0.621371

/**
 * Read on each use; with density 1.5, 3.toPixel() is 4.5 + 0.5 = 5.0, giving 5.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * Converts dp to pixels, rounded.
 */
fun Int.toPixel(): Int = (this * density + 0.5f).toInt()

/**
 * Converts pixels to dp.
 */
fun Int.toDp(): Float = this / density

fun Float.toDp(): Float = this / density

/**
 * A whole value with ignoreZeros uses pattern "0", so 12.0 prints "12" and not "12.00"; the device
 * locale supplies the separator.
 */
private fun Number.decimalFormat(pattern: String, ignoreZeros: Boolean, roundingMode: RoundingMode): String {
    val value = toDouble()
    val format = DecimalFormat(
        if (ignoreZeros && value % 1.0 == 0.0) "0" else pattern,
        DecimalFormatSymbols.getInstance(Locale.getDefault())
    )
    // With HALF_EVEN and two decimals, 0.125 becomes "0.12" and 0.375 becomes "0.38".
    format.roundingMode = roundingMode
    return format.format(value)
}

/**
 * Formats with two decimals and the device locale's separator; with [ignoreZeros] a whole number
 * has none.
 */
fun Number.twoDecimalFormat(ignoreZeros: Boolean = false, roundingMode: RoundingMode = RoundingMode.HALF_EVEN): String =
    decimalFormat("0.00", ignoreZeros, roundingMode)

/**
 * Sets only the rounding mode and keeps trailing zeros.
 */
fun Number.twoDecimalFormat(roundingMode: RoundingMode): String = twoDecimalFormat(false, roundingMode)

fun Number.threeDecimalFormat(): String = decimalFormat("0.000", false, RoundingMode.HALF_EVEN)

fun Double.toMiles(): Double = this * KM_TO_MILES

fun Float?.getOrZero(): Float = this ?: 0f

fun Double?.getOrZero(): Double = this ?: 0.0

/**
 * Yields 0 for null.
 */
fun Int?.orEmpty(): Int = this ?: 0

fun Int.isEven(): Boolean = this % 2 == 0

fun Int.isOdd(): Boolean = !isEven()

fun Int.divisibleBy(divisor: Int): Boolean = this % divisor == 0

fun Int.addFlag(flag: Int): Int = this or flag

fun Int.removeFlag(flag: Int): Int = this and flag.inv()

/**
 * True only when every bit of flag is set; a flag of 0 always gives true.
 */
fun Int.hasFlag(flag: Int): Boolean = this and flag == flag

/**
 * JvmName keeps these two-argument forms apart from the extension forms, which compile to the same
 * static signature.
 */
@JvmName("addFlagTo")
fun addFlag(flags: Int, flag: Int): Int = flags.addFlag(flag)

@JvmName("removeFlagFrom")
fun removeFlag(flags: Int, flag: Int): Int = flags.removeFlag(flag)

@JvmName("hasFlagIn")
fun hasFlag(flags: Int, flag: Int): Boolean = flags.hasFlag(flag)

/**
 * Each pair is a state set and its color; order matters because ColorStateList uses the first
 * state set that matches.
 */
fun colorStateListOf(vararg states: Pair<IntArray, Int>): ColorStateList =
    ColorStateList(states.map { it.first }.toTypedArray(), states.map { it.second }.toIntArray())

/**
 * An index outside the list leaves the elements as they were; a new list is returned in every
 * case.
 */
fun <T> List<T>.replaceIndex(index: Int, item: T): List<T> =
    mapIndexed { i, current -> if (i == index) item else current }

/**
 * True when both lists hold the same elements, in any order.
 */
fun <T> List<T>?.listsHaveSameElements(other: List<T>?): Boolean =
    orEmpty().groupingBy { it }.eachCount() == other.orEmpty().groupingBy { it }.eachCount()
