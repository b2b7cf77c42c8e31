/*
 * Contract the calendar presenter drives. It adds calendar display, available-day refresh,
 * apply-button and other-rates toggles, and stay-length dialogs to the alert and loading abilities
 * it inherits.
 */
package com.fenleren.hotels.offers.offerscalendar.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel

import org.threeten.bp.LocalDate

interface OffersCalendarView: AlertView, LoadingView {
    fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel, availableRange: List<LocalDate>?)
    fun refreshAvailableDays(availableDates: List<LocalDate>?)
    fun showNotEnoughNightsDialog()
    fun showNotAvailableDaysDialog()
    fun toggleApplyButton(enabled: Boolean)
    fun toggleSeeOtherRates(show: Boolean)
    fun showMinLOS(minNights: Int)
}
