package com.fenleren.hotels.common.view.materialcalendarview.format

import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

/**
 * Text of a week day header.
 */
fun interface WeekDayFormatter {
    fun format(dayOfWeek: DayOfWeek): CharSequence

    companion object {
        /** The short name in the device language. */
        @JvmField
        val DEFAULT = WeekDayFormatter { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
    }
}
