package com.fenleren.hotels.overview.view.priceCalendar

/**
 * Keys for intent extras passed to the price calendar screen.
 */
internal const val EXTRA_USE_POINTS_CALENDAR = "extra_use_points_calendar"

internal const val EXTRA_IS_SAVER_CALENDAR = "extra_is_saver_calendar"

internal const val EXTRA_ORIGIN = "extra_origin"
