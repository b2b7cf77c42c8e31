/*
 * Holds the shared separators and date pattern, plus a lowercasing helper that maps null to an
 * empty string.
 */
@file:JvmName("SearchEventDataKt")

package com.fenleren.hotels.common.analytics.search

import java.util.Locale

internal const val CATEGORY_SEPARATOR = " | "
internal const val DATE_ANALYTICS_SEARCH_FORMAT = "yyyyMMd"

private const val VALUE_SEPARATOR = ","

internal fun String?.toLowerCaseOrEmpty() = this?.lowercase(Locale.getDefault()) ?: ""
