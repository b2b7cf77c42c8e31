/*
 * Screen contract that the smart calendar presenter drives, with calendar, date range, occupancy,
 * promotional code, special rate and notice controls on top of alert and loading behaviour. The
 * presenter pushes state through the methods and reads the entered code and its visibility back
 * from the two properties.
 */
package com.fenleren.hotels.offers.smartCalendar.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import org.threeten.bp.LocalDate

interface SmartCalendarView : AlertView, LoadingView {

    /**
     * The available days may be null, so implementations must handle their absence.
     */
    fun displayCalendar(calendarDatesViewModel: CalendarDatesViewModel, availableDaysList: List<LocalDate>?)

    fun refreshAvailableDays(availableDates: List<LocalDate>?)

    fun enableApplyButton()

    fun disableApplyButton()

    fun setDateRange(checkInDate: LocalDate, checkOutDate: LocalDate)

    fun displayOccupancy(searchOccupancy: List<SearchOccupancy>)

    val promotionalCode: String

    fun resetPromotionalCode()

    val isPromotionalCodeVisible: Boolean

    fun showPromotionalCode()

    fun hidePromotionalCode()

    fun showDateRange()

    fun toggleSpecialRate(name: String?)

    fun showSeeOtherRates(visibility: Boolean)

    fun toggleAvailabilityNotice(show: Boolean)

    fun showMinLOSLabel(minimumNightsStay: Int)

    fun showNotAvailableDaysDialog()

    fun showNotEnoughNightsDialog()
}
