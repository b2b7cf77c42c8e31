/*
 * Sets up the shared calendar presenter for the search flow. It fixes the calendar type and the
 * analytics event, and it supplies one check that flags stays longer than the allowed range. On
 * apply, it hands a preferences object back through the search bar router. The preferences it
 * returns depend on whether flexible dates is on.
 */
package com.fenleren.hotels.searchbar.calendar.presenter

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.search.view.SearchCalendarScreenEvent
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.searchbar.calendar.view.CalendarType
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import org.threeten.bp.LocalDate

class SearchCalendarPresenter(
    calendarView: CalendarView,
    searchPreferences: SearchPreferences,
    private val searchBarRouter: SearchBarRouter,
    tagManager: TagManager,
    router: Router
) :
    CalendarPresenter(calendarView, searchPreferences, tagManager, router) {

    override val calendarType: CalendarType = CalendarType.SEARCH
    override val analyticsEvent: EventCreator<*> = SearchCalendarScreenEvent

    override suspend fun getValidations(
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        numberOfNights: Int
    ): List<Validation> {
        // Only the night count is checked here. The two dates are part of the signature but are
        // not read, so any stay over the range limit triggers maxRangeError.
        return listOf(
            Validation(isError = exceedsMaxRange(numberOfNights), onError = ::maxRangeError)
        )
    }

    override fun onApplyClicked() {
        searchBarRouter.goBackWithSearchPreferences(
            // With flexible dates the selection is dropped and the initial dates are kept
            if (searchPreferences.flexibleDates) {
                searchPreferences.copy(
                    checkInDate = initialCalendarState.checkInDate,
                    checkOutDate = initialCalendarState.checkOutDate
                )
            } else {
                // With flexible dates off, the current preferences go back unchanged.
                searchPreferences
            }
        )
    }
}
