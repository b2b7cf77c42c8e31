/*
 * Each declaration forwards its receiver and any arguments to the same-named top-level function
 * with no logic of its own, so whatever those functions return or throw comes through unchanged.
 * The extra argument keeps each body's call from resolving back to the extension itself.
 * formattedDeviceLanguage calls its function on every read rather than storing a value.
 */
package com.fenleren.hotels.common

import android.content.Context
import com.fenleren.hotels.common.domain.Price
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

// Receiver forms of the formatters in Formatter.kt, for the callers that use them as extensions.

val formattedDeviceLanguage: String
    get() = getFormattedDeviceLanguage()

fun String.parseIsoDate(): LocalDate = parseIsoDate(this)

fun String.parseIsoDateTime(): LocalDateTime = parseIsoDateTime(this)

fun String.parseIsoTime() = parseIsoTime(this)

fun String.parseIsoZoneDateTime(): LocalDateTime = parseIsoZoneDateTime(this)

/**
 * A null receiver is passed on unchanged; the top-level function decides what it yields.
 */
fun String?.parseAndFormatIsoDateTime(): String = parseAndFormatIsoDateTime(this)

/**
 * Two overloads share this name; the receiver type picks which top-level formatIsoDate runs.
 */
fun LocalDate.formatIsoDate(): String = formatIsoDate(this)

fun LocalDateTime.formatIsoDate(): String = formatIsoDate(this)

fun LocalDateTime.localDateTimeToMillis(): Long = localDateTimeToMillis(this)

fun Int.formatPointsToLocale(): String = formatPointsToLocale(this)

fun Context.formatPoints(points: Int): String = formatPoints(this, points)

fun Context.formatPoints(price: Price?): String = formatPoints(this, price)

fun Context.formatPointsAndCash(price: Price?, separator: String): String = formatPointsAndCash(this, price, separator)

fun Context.formatOccupancyWithMax(adults: Int, children: Int?): String = formatOccupancyWithMax(this, adults, children)

fun String?.completeImageUrl(): String = completeImageUrl(path = this)

fun String.completeImageTripadvisorUrl(): String = completeImageTripadvisorUrl(this)

fun String.removeFormatOfAppLanguage(): String = removeFormatOfAppLanguage(this)

fun String.getLanguageCodeOfAppLanguage(): String = getLanguageCodeOfAppLanguage(this)

fun String?.formatBedTypeLabel(): String? = formatBedTypeLabel(this)

fun IntArray.areGranted(): Boolean = areGranted(this)

/**
 * LabelManager is written with its full package because this file does not import it.
 */
fun com.fenleren.hotels.labels.LabelManager.formatOccupancy(adults: Int, children: Int?): String =
    formatOccupancy(this, adults, children)
