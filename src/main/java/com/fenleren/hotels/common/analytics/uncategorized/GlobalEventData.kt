package com.fenleren.hotels.common.analytics.uncategorized

import com.quantummetric.instrument.QuantumMetric
import com.fenleren.hotels.common.analytics.EventData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GlobalEventData(
    isTablet: Boolean,
    language: String? = null, // in format "app-xx-YY", i.e. "app-en-UK"
) : EventData {
    //Language can be taken from user preferences, however if we don't have access to it, it will be taken from the phone locale
    val screen_language : String = (language
        ?.removePrefix("app-")
        ?.split("-")
        ?.first()
        ?: Locale.getDefault().language)
        .lowercase(Locale.UK)

    /**
     * The region always comes from the device locale, even when a language is passed in.
     */
    val screen_geo_region : String = Locale.getDefault().country.lowercase(Locale.UK)

    /**
     * Computed once at construction, so this is the creation time, not the send time.
     */
    val day_of_week_date_time_of_day : String =
        SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(Calendar.getInstance().time)

    /**
     * Yields "android app tablet" or "android app mobile".
     */
    val device_type : String = "$ANDROID_APP${if (isTablet) TABLET else MOBILE}"

    val qm_url : String? = QuantumMetric.getReplay()
}

private const val TABLET = "tablet"

private const val MOBILE = "mobile"

private const val ANDROID_APP = "android app "

private const val DATE_TIME_FORMAT = "EEE MMM d yyyy HH:mm:ss Z"
