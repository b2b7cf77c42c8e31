/*
 * Lists what a calendar screen must do for its presenter: show and reset the calendar, toggle
 * Apply and flexible dates, and raise range or availability alerts. It also inherits alert and
 * loading behaviour.
 */
package com.fenleren.hotels.searchbar.calendar.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.domain.exception.DomainException

interface CalendarView : AlertView, LoadingView {
    fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel)
    fun toggleApplyButton(enabled: Boolean)
    fun showMaxRangeAlert()
    fun resetCalendar(calendarDatesViewModel: CalendarDatesViewModel)
    fun showNoAvailabilityAlert(exception: DomainException)
    fun hasFlexibleDates(hasFlexibleDates: Boolean)
    fun displayFlexibleDates(flexibleDates: Boolean)
}
