/*
 * Provides the app's shared text helpers: date pattern constants, URL builders, ISO date parsing
 * and formatting, localized points and occupancy strings, and device and locale strings. Parsing
 * helpers return threeten values that the formatting helpers turn back into text, and
 * parseAndFormat chains the two. The points and occupancy text is built from labels fetched
 * through the context's labelManager. None of the functions keep state, so they can be called in
 * any order.
 */
package com.fenleren.hotels.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.capitalize
import com.fenleren.hotels.common.extensions.isAbsoluteUrl
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.labels.LabelManager
import java.text.NumberFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

const val DATE_REQUEST_FORMAT = "yyyy-MM-dd"
const val DAY_MONTH_COMPLETE_FORMAT_DATE = "EEEE dd LLLL yyyy"
const val VOUCHER_FORMAT = "LLL dd yyyy"
const val PROMOTION_FORMAT = "dd LLL yyyy"
const val SEARCH_HEADER_FORMAT = "MMM/dd"
const val NIGHTS_FORMAT_DATE = "EEEE dd.MM"
const val DAY_MONTH_YEAR_FORMAT_DATE = "dd/MM/yyyy"
const val DAY_MONTH_FORMAT_DATE = "E dd, LLL yyyy"
const val EDIT_SEARCH_DATE = "E, dd LLL yyyy"
const val OFFERS_BOOKING_WIDGET_DATE = "E, dd LLL"
const val EDIT_BOOKINGS_TIME = "h a"
const val CHECKOUT_FORMAT_DATE = "LLLL dd, yyyy, h a"
const val CHECK_IN_CHECK_OUT_FORMAT_DATE = "E LLL dd, yyyy"
const val RECENT_SEARCH_FORMAT = "dd LLL"
const val POINTS_TRANSFER_FORMAT = "dd MMMM yyyy"
const val CICO_DATE_FORMAT = "dd/MM"
const val UPCOMING_BOOKING_NO_MONTH_FORMAT = "E dd"
const val UPSELLING_DATE_FORMAT = "E dd LLL"
const val HOME_BOOKING_DATE_FORMAT = "E dd LLL"
const val MY_BOOKINGS_TIME_FORMAT = "HH:mm"
const val MY_BOOKINGS_DATE_FORMAT = "E dd, LLL"
const val MY_ACCOUNT_DATE_FORMAT = "dd/MM/yyyy"
const val STATEMENTS_SHORT_FORMAT = "dd LLL yyyy"
const val RATE_VIEW_FORMAT = "LLL dd"

const val APP_TRUE_PARAM = "?app=true"

const val BASE_DISPUTE_RESOLUTION_URL = "https://europa.eu/european-union/index_de/"

private const val IMAGE_BASE_TRIPADVISOR_URL = "https://www.tripadvisor.com/img/cdsi/img2/ratings/traveler/"

/**
 * A path that is already absolute, or that holds an "impolicy=%s" template, is returned unchanged
 * and params is not appended. Both checks compare against true, so a null path never takes that
 * branch, which lets path be returned as a non-null String.
 */
fun completeUrl(base: String = "https://www.stays.example", path: String?, params: String = ""): String {
    return if (path?.isAbsoluteUrl() == true || path?.contains("impolicy=%s") == true) path
    else "${base}${path}$params"
}

fun completeImageUrl(base: String = "https://www.stays.example", path: String?, params: String = "") =
    completeUrl(base, path, params)

fun completeImageUrl(url: String, params: String = "") = "${url}$params"

/**
 * For example, path "4.5" gives ".../traveler/4.5-MCID-5.png", and the individual variant below
 * inserts an "s" before the path.
 */
fun completeImageTripadvisorUrl(path: String) = "$IMAGE_BASE_TRIPADVISOR_URL${path}-MCID-5.png"

fun completeImageTripadvisorIndividualUrl(path: String) = "${IMAGE_BASE_TRIPADVISOR_URL}s${path}-MCID-5.png"

// formatters

fun parseIsoDate(date: String) = runCatching {
    LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
}.getOrElse {
    LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toLocalDate()
}

/**
 * Works the other way round to parseIsoDate: a date-only string becomes midnight of that day.
 */
fun parseIsoDateTime(date: String) = runCatching {
    LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
}.getOrElse {
    LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay()
}

fun parseIsoTime(date: String) = LocalTime.parse(date, DateTimeFormatter.ISO_LOCAL_TIME)

/**
 * Converts to the device's default zone before dropping the zone, so "10:00Z" read on a UTC+1
 * device gives 11:00.
 */
fun parseIsoZoneDateTime(date: String) = ZonedDateTime.parse(
    date,
    DateTimeFormatter.ISO_ZONED_DATE_TIME
).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

/**
 * Reads the local date-time in the device's default zone, the same zone parseIsoZoneDateTime
 * converts into.
 */
fun localDateTimeToMillis(date: LocalDateTime) =
    date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun formatIsoDate(date: LocalDate) = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

fun formatIsoDate(date: LocalDateTime) = date.toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE)

fun formatIsoDateTime(date: LocalDateTime) =
    date.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))

/**
 * Null gives an empty string. A parsed value is shown in the locale's MEDIUM date-time style, and
 * if that throws, the input goes to parseAndFormatIsoDate for plain ISO date text.
 */
fun parseAndFormatIsoDateTime(date: String?) = runCatching {
    if (date == null) ""
    else formatIsoDateTime(parseIsoDateTime(date))
}.getOrElse {
    parseAndFormatIsoDate(date)
}

fun parseAndFormatIsoDate(date: String?) =
    if (date != null) formatIsoDate(parseIsoDate(date)) else ""

fun formatPoints(context: Context, points: Int) =
    "${formatPointsToLocale(points)} ${context.labelManager.getLabel(R.string.srPoints)}"

/**
 * The plural label is chosen by the points count and lowercased, so 1 and 1000 can use different
 * words.
 */
fun formatPointsPlurals(context: Context, points: Int) =
    "${formatPointsToLocale(points)} ${context.labelManager.getPlurals(R.string.paPoints1, points).lowercase()}"

/**
 * Gives an empty string when the price or its points are null.
 */
fun formatPoints(context: Context, price: Price?) =
    price?.points?.let { formatPoints(context, it.points) } ?: ""

fun formatPointsToLocale(points: Int) = NumberFormat.getInstance(Locale.getDefault()).format(points)
    .toString()

/**
 * The separator is always included, even when one side is empty.
 */
fun formatPointsAndCash(context: Context, price: Price?, separator: String): String {
    val priceValue = price?.format() ?: ""
    val priceInPoints = formatPoints(context, price)
    return "$priceValue$separator$priceInPoints"
}

/**
 * Returns a drawable resource id rather than a path; Android's getIdentifier gives 0 when no such
 * resource exists.
 */
fun getSpinnerImagePath(context: Context) =
    context.resources.getIdentifier("spinner_default", "drawable", context.packageName)

/**
 * Position is zero-based, so (0, 5) gives "1/5".
 */
fun formatCounterIndicator(position: Int, total: Int) = "${position + 1}/$total"

fun formatOccupancyWithMax(context: Context, adults: Int, children: Int?) = context.labelManager.getLabel(R.string.appBpNumMax, formatOccupancy(context, adults, children))

fun formatOccupancy(context: Context, adults: Int, children: Int?) =
    formatOccupancy(context.labelManager, adults, children)

/**
 * A null or zero child count leaves the children part out. For example, 2 adults and 1 child give
 * "2 <adults plural>, 1 <children plural>".
 */
fun formatOccupancy(labelManager: LabelManager, adults: Int, children: Int?): String {
    val adultsString = "$adults ${labelManager.getPlurals(R.string.sbAdults1, adults)}"
    val childrenString: String = children?.let {
        if (it > 0) ", $children ${labelManager.getPlurals(R.string.sbChildren1, it)}"
        else ""
    } ?: ""
    return if (childrenString.isNotEmpty()) "$adultsString$childrenString" else adultsString
}

//Returns an emoji string for the specified ISO 3166-1 Alpha-2 country code
fun countryCodeToEmoji(countryCode: String): String {
    // Each letter's offset from 'A' (0x41) is added to flagOffset, so "ES" maps 'E' (0x45) to
    // 0x1F1E6 + 4. The code needs at least two characters and assumes uppercase ASCII letters.
    val flagOffset = 0x1F1E6
    val asciiOffset = 0x41

    val firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + flagOffset
    val secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + flagOffset

    return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
}

/**
 * With a Spanish locale for Spain this gives "app-es-es"; removeFormatOfAppLanguage turns that
 * into "es-es", and getLanguageCodeOfAppLanguage returns "es".
 */
fun getFormattedDeviceLanguage() =
    String.format(
        "%s-%s-%s",
        "app",
        Locale.getDefault().language,
        Locale.getDefault().country
    ).lowercase(Locale.getDefault())

fun removeFormatOfAppLanguage(formatLanguage: String) = formatLanguage.replace("app-", "")

/**
 * Throws if the text has no hyphen, because index 1 then does not exist.
 */
fun getLanguageCodeOfAppLanguage(formatLanguage: String) = formatLanguage.split("-")[1]

/**
 * An empty array counts as granted.
 */
fun areGranted(grantResults: IntArray) = grantResults.all { it != PackageManager.PERMISSION_DENIED }

// Device name omits the manufacturer when the model already starts with it
fun formatFeedBackEmailBody(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val deviceName =
        if (model.startsWith(manufacturer)) model.capitalize()
        else "${manufacturer.capitalize()} ${model.capitalize()}"
    return "Spain \n$deviceName \n20.1.0"
}

/**
 * Null stays null; any other label gets the "bo" prefix.
 */
fun formatBedTypeLabel(label: String?): String? = "bo$label".takeIf { label != null }
