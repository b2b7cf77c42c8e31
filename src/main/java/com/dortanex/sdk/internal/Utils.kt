/*
 * Gathers stateless SDK helpers: null-to-default fallbacks, emptiness and range checks, date
 * formatting and parsing, random reference ids, and 64-bit ids paired with a random secret. Each
 * emptiness check has a negated notEmpty twin, and the vararg and Any overloads reuse the typed
 * checks. Date parsing tries fixed patterns in UTC and turns failure into null. The id generators
 * pack the time since TWEPOCH with fixed node and cluster numbers.
 */
package com.dortanex.sdk.internal

import android.text.format.DateFormat
import com.google.common.base.Strings
import com.dortanex.sdk.DortanexException
import com.dortanex.zdk.ErrorType
import com.dortanex.zdk.ZDKErrorType
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

internal object Utils {
    const val DATE_FORMAT_ONITY = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    const val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DATE_FORMAT_PLAIN = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_ASSA = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    const val DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val DATE_FORMAT_MILLIS_ZONE_ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    const val DATE_FORMAT_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ"
    @Suppress("HardCodedStringLiteral")
    val DATE_FORMAT_PATTERNS = arrayOf(DATE_FORMAT_ISO, DATE_FORMAT_PLAIN, DATE_FORMAT_ZONE, DATE_FORMAT_MILLIS, DATE_FORMAT_MILLIS_ZONE_ISO8601)
    /**
     * Millisecond epoch subtracted from the clock in generateDbId, so the time field starts near
     * zero before being shifted above bit 22.
     */
    const val TWEPOCH = 1142974214000L

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> ensureNotNull(array: Array<T>?, type: Class<out T>): Array<T> {
        // Reflection builds a zero-length array of the given element class, because a non-reified
        // T cannot create one at runtime.
        return array ?: java.lang.reflect.Array.newInstance(type, 0) as Array<T>
    }

    @JvmStatic
    inline fun <reified T> ensureNotNull(array: Array<T>?): Array<T> = array ?: emptyArray()

    @JvmStatic
    fun ensureNotNull(map: Map<String, String>?) = map ?: HashMap()

    @JvmStatic
    fun ensureNotNull(string: String?) = string ?: String()

    @JvmStatic
    fun formatDate(timestamp: Long): String {
        // No time zone is set, so the date is written in the device default zone with its numeric
        // offset, such as +0000 under UTC.
        val sdf = SimpleDateFormat(DATE_FORMAT_ZONE, Locale.US)
        val date = Date(timestamp)
        return sdf.format(date)
    }

    @JvmStatic
    fun formatDateMonth(date: Date?): String {
        // Uses the locale's own ordering of day and month, so the same date can print day-first or
        // month-first depending on Locale.getDefault().
        val bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMM")
        return DateFormat.format(bestDateTimePattern, date).toString()
    }

    @JvmStatic
    fun generateReferenceId(): String {
        val hexValues = "abcdef0123456789"
        val result = StringBuilder()
        for (i in 0..15) {
            // nextDouble is in [0, 1), so multiplying by 16 and truncating gives an index from 0
            // to 15 into the 16-character alphabet; sixteen draws give a 16-character hex string.
            result.append(hexValues[(SecureRandom().nextDouble() * 16).toInt()])
        }
        return result.toString()
    }

    @JvmStatic
    fun getNative(value: Boolean?, defaultValue: Boolean): Boolean {
        return value ?: defaultValue
    }

    @JvmStatic
    fun getNative(value: Float?, defaultValue: Float): Float {
        return value ?: defaultValue
    }

    @JvmStatic
    fun getNative(value: Double?, defaultValue: Double): Double {
        return value ?: defaultValue
    }

    @JvmStatic
    fun getNative(value: Int?, defaultValue: Int): Int {
        return value ?: defaultValue
    }

    @JvmStatic
    fun getNative(value: Long?, defaultValue: Long): Long {
        return value ?: defaultValue
    }

    fun getStackTraceAsString(cause: Throwable?): String {
        if (cause == null) {
            return ""
        }

        val sw = StringWriter()
        val pw = PrintWriter(sw)
        cause.printStackTrace(pw)
        return sw.toString()
    }

    @JvmStatic
    fun isAnyEmpty(vararg arr: String?): Boolean {
        // Calling with no arguments counts as empty, so notAnyEmpty() returns false.
        return if (arr.isEmpty()) {
            true
        } else {
            arr.any { isEmpty(it) }
        }
    }

    @JvmStatic
    fun isEmpty(list: Collection<*>?) = list == null || list.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?) = map == null || map.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?) = array == null || array.isEmpty()

    @JvmStatic
    fun isEmpty(string: String?) = Strings.isNullOrEmpty(string)

    @JvmStatic
    fun isEmpty(array: ByteArray?) = array == null || array.isEmpty()

    @JvmStatic
    fun isEmpty(array: IntArray?) = array == null || array.isEmpty()

    @JvmStatic
    fun isEmpty(target: Any?): Boolean {
        // Only null, empty strings, empty collections and empty object arrays count as empty; a
        // map or primitive array of any size counts as non-empty here.
        return target == null ||
                (target is String && isEmpty(target)) ||
                (target is Collection<*> && isEmpty(target)) ||
                (target is Array<*> && target.isEmpty())
    }

    @JvmStatic
    fun isInRange(toTest: Int, inclusiveRangeExtreme1: Int, inclusiveRangeExtreme2: Int): Boolean {
        // The extremes may come in either order, and both ends are inclusive: isInRange(5, 10, 1)
        // normalises to 1..10 and returns true.
        val min = min(inclusiveRangeExtreme1, inclusiveRangeExtreme2)
        val max = max(inclusiveRangeExtreme1, inclusiveRangeExtreme2)
        return toTest in min..max
    }

    @JvmStatic
    fun notAnyEmpty(vararg arr: String?) = !isAnyEmpty(*arr)

    @JvmStatic
    fun notEmpty(list: Collection<*>?) = !isEmpty(list)

    @JvmStatic
    fun notEmpty(map: Map<*, *>?) = !isEmpty(map)

    @JvmStatic
    fun notEmpty(array: Array<*>?) = !isEmpty(array)

    @JvmStatic
    fun notEmpty(array: IntArray?) = !isEmpty(array)

    @JvmStatic
    fun notEmpty(string: String?) = !isEmpty(string)

    @JvmStatic
    fun notEmpty(array: ByteArray?) = !isEmpty(array)

    @JvmStatic
    fun notInRange(toTest: Int, inclusiveMin: Int, inclusiveMax: Int) = !isInRange(toTest, inclusiveMin, inclusiveMax)

    @JvmStatic
    fun parseDate(date: String?): Date? {
        // Tries the whole-second ISO pattern first, then the millisecond pattern on
        // ParseException. A null string returns null without throwing.
        return try {
            parseDate(date, DATE_FORMAT_ISO)
        } catch (e: ParseException) {
            try {
                parseDate(date, DATE_FORMAT_MILLIS)
            } catch (e: Exception) {
                null
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(dateString: String?, dateFormat: String?): Date? {
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        // These patterns quote 'Z' as a literal, so no offset is read from the text and UTC is
        // applied here instead.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return dateString?.let { sdf.parse(it) }
    }

    // Time since TWEPOCH, data center and worker bits, OR-ed with a random sequence
    @JvmStatic
    private fun generateDbId(nodeId: Int, clusterId: Int): Long {
        val millis = System.currentTimeMillis() - TWEPOCH
        // Time sits in bits 22 and up, node in bits 17–21, cluster in bits 12–16, and a random
        // 0–4095 sequence in bits 0–11. For example, node 1 contributes 131072 and cluster 20
        // contributes 81920.
        val ms = millis shl 22
        val ds = nodeId.toLong() shl 17
        val cs = clusterId.toLong() shl 12
        val seq = Random().nextInt(4096).toLong()
        return (ms or ds or cs or seq)
    }

    @JvmStatic
    private fun generateSecret(): Long {
        return SecureRandom().nextLong()
    }

    @JvmStatic
    fun generateAndroidZuid(): Zuid {
        // Android ids use node 0 and cluster 20, while unlock ids use node 1 and cluster 0, so the
        // two kinds differ in their middle bits.
        val dbId = generateDbId(0, 20)
        val secret = generateSecret()
        return Zuid(dbId, secret)
    }

    @JvmStatic
    fun generateUnlockZuid(): Zuid {
        val dbId = generateDbId(1, 0)
        val secret = generateSecret()
        return Zuid(dbId, secret)
    }

    @JvmStatic
    fun getErrorTypeFromThrowable(cause: Throwable?): ErrorType {
        // IOException becomes CONNECTION_ERROR, a DortanexException registers its own code and
        // message, and anything else, including null, becomes UKNOWN_ERROR.
        return when (cause) {
            is IOException -> ZDKErrorType.CONNECTION_ERROR
            is DortanexException -> ZDKErrorType.registerError(cause.getErrorCode(), cause.getDisplayMessage())
            else -> ZDKErrorType.UKNOWN_ERROR
        }
    }
}
