/*
 * Drives a date-range calendar screen as a ViewModel, and leaves the screen's own checks and its
 * Apply action to subclasses. start shows the initial calendar, sets up flexible dates for the
 * search type, then tracks an event. Each selected range goes through the subclass's validations.
 * If none fails, the dates are copied into searchPreferences and Apply is enabled.
 * searchPreferences is mutable state shared with subclasses, while initialCalendarState stays at
 * the constructor's preferences and is what resets return to.
 */
package com.fenleren.hotels.searchbar.calendar.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.components.CalendarDatesViewModel
import com.fenleren.hotels.searchbar.calendar.view.CalendarType
import org.threeten.bp.LocalDate

abstract class CalendarPresenter(
        view: CalendarView?,
        searchPreferences: SearchPreferences,
        private val tagManager: TagManager,
        protected val router: Router
) : ViewModel(), ViewPresenter<CalendarView> {

    override var view: CalendarView? = view
    abstract val calendarType: CalendarType
    protected var searchPreferences = searchPreferences
    protected val initialCalendarState = CalendarDatesViewModel(searchPreferences)

    protected abstract val analyticsEvent: EventCreator<*>
    /**
     * This is true only for CalendarType.SEARCH, and the when has no else branch, so any new
     * calendar type needs a branch here.
     */
    private val hasFlexibleDates: Boolean
        get() = when (calendarType) {
            CalendarType.SEARCH -> true
            CalendarType.MODIFY_DATES -> false
        }

    fun onRangeSelected(checkInDate: LocalDate, checkOutDate: LocalDate) {
        launch {
            // The night count goes to getValidations, where subclasses compare it with
            // maxRangeDays through exceedsMaxRange.
            val nights = daysUntil(checkInDate, checkOutDate)
            // The first failing validation handles its error; the dates are accepted only when none fails.
            getValidations(checkInDate, checkOutDate, nights)
                    .firstOrNull { it.isError }
                    ?.onError
                    ?.invoke()
                    ?: dateValidationSuccess(checkInDate, checkOutDate)
        }
    }

    override fun start() {
        launch {
            view?.apply {
                displayCalendar(initialCalendarState)
                hasFlexibleDates(hasFlexibleDates)
                // The value shown is read from searchPreferences at start time, so any earlier
                // updateFlexibleDates call is reflected.
                if (hasFlexibleDates) { displayFlexibleDates(searchPreferences.flexibleDates) }
            }

            tagManager.createAndTrack(analyticsEvent)
        }
    }

    fun onDatesUnselected() {
        // Clearing a selection only disables Apply, and the last accepted dates stay in
        // searchPreferences.
        view?.toggleApplyButton(false)
    }

    abstract fun onApplyClicked()

    fun onContactUsClicked(phoneNumber: String) = router.callPhone(phoneNumber)

    protected abstract suspend fun getValidations(
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        numberOfNights: Int
    ): List<Validation>

    /**
     * This is a shared handler for subclass validations: it alerts, then puts the calendar back to
     * its initial state.
     */
    protected fun maxRangeError() {
        view?.showMaxRangeAlert()
        resetCalendar()
    }

    protected fun resetCalendar() {
        view?.resetCalendar(initialCalendarState)
    }

    /**
     * This is reached only when no validation failed, and it is the one place that stores chosen
     * dates and enables Apply.
     */
    private fun dateValidationSuccess(checkInDate: LocalDate, checkOutDate: LocalDate) {
        searchPreferences = searchPreferences.copy(checkInDate = checkInDate, checkOutDate = checkOutDate)
        view?.toggleApplyButton(true)
    }

    fun updateFlexibleDates(flexibleDates: Boolean) {
        searchPreferences = searchPreferences.copy(flexibleDates = flexibleDates)
        // The preference is stored for every calendar type, but the view shows it only where
        // flexible dates apply.
        if (hasFlexibleDates) { view?.displayFlexibleDates(flexibleDates) }
    }

    /**
     * The comparison is strict, so 90 nights passes and 91 exceeds the limit.
     */
    protected fun exceedsMaxRange(numberOfNights: Int) = numberOfNights > maxRangeDays
}
