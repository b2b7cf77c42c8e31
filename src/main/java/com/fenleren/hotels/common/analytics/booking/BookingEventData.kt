/*
 * Converts crowd offers to analytics labels and concatenates mapped list items, returning an empty
 * string for an empty list.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.domain.enums.Crowd

private const val DATE_TIME_FORMAT = "yyyyMMdd"

/**
 * Null or any other Crowd value gets no_crowd_applicable.
 */
fun Crowd?.toAnalytics(): String = when (this) {
    Crowd.TRIPLE_POINTS -> "triple_points"
    Crowd.DISCOUNT -> "extra_discount"
    else -> "no_crowd_applicable"
}

// Merging String values from a list
fun <T> List<T>.foldToString(func: (T) -> Any?) = fold("") { acc, string -> acc + func(string) }
