/*
 * Calendar screen actions for the view model; dates are epoch milliseconds and a null check-out
 * defaults to the next day.
 */
package com.fenleren.hotels.revamp.search.calendar.ui

sealed class CalendarUIEvent {
    data class SelectDates(val checkIn: Long, val checkOut: Long?) : CalendarUIEvent()
    data class ConfirmDates(val checkIn: Long, val checkOut: Long?) : CalendarUIEvent()
    data object Close : CalendarUIEvent()
    data object OnDismissError : CalendarUIEvent()
    data class CallPhone(val phoneNumber: String) : CalendarUIEvent()
}
