/*
 * Turns a viewed-screen percentage into a bucket label for previous_percent_screen_viewed.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.EventData

class ScreenPercentEventData(
    screenPercentViewed : Int
): EventData {
    /**
     * Ranges are inclusive: 25 gives "0-25", 26 gives "25-50"; negatives or values over 100 give
     * an empty string.
     */
    val previous_percent_screen_viewed = when (screenPercentViewed) {
        in 0..25 -> SCREEN_25_PERCENT
        in 26..50 -> SCREEN_50_PERCENT
        in 51..75 -> SCREEN_75_PERCENT
        in 76..100 -> SCREEN_100_PERCENT
        else -> ""
    }
}

private const val SCREEN_100_PERCENT = "75-100"

private const val SCREEN_75_PERCENT = "50-75"

private const val SCREEN_50_PERCENT = "25-50"

private const val SCREEN_25_PERCENT = "0-25"
