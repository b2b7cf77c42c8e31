/*
 * Calendar modes; ModifyDatesCalendarContract passes MODIFY_DATES to CalendarActivity as an extra.
 */
package com.fenleren.hotels.searchbar.calendar.view

enum class CalendarType {
    SEARCH,
    MODIFY_DATES
}
