/*
 * Opens SmartCalendarActivity through a Navigator, putting the calendar DTO and an optional
 * minimum date into the launch intent under the two keys declared here.
 */
package com.fenleren.hotels.offers.smartCalendar

import android.content.Intent
import com.fenleren.hotels.compose.navigation.Navigator
import org.threeten.bp.LocalDate

internal const val EXTRA_SMART_CALENDAR_DTO = "extra_calendar_dto"
internal const val EXTRA_SMART_CALENDAR_MIN_DATE = "extra_calendar_min_date"

fun Navigator<*>.startSmartCalendarActivity(
    calendarDto: SmartCalendarDto,
    minDate: LocalDate? = null
) {
    activity(SmartCalendarActivity::class) { intent: Intent ->
        intent.putExtra(EXTRA_SMART_CALENDAR_DTO, calendarDto)
        intent.putExtra(EXTRA_SMART_CALENDAR_MIN_DATE, minDate)
    }
}
