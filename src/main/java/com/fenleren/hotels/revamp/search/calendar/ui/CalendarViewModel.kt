/*
 * Backs the calendar screen: at construction it loads cached search preferences into a
 * CalendarState flow, then turns UI events into state changes, saved preferences, navigation or
 * phone calls. Dates cross the boundary as epoch milliseconds and are converted to and from
 * LocalDate by whole days. The loaded preferences are kept so that a save copies only the two
 * dates over them. Close goes back, or to the expanded search, depending on fromDestination.
 */
package com.fenleren.hotels.revamp.search.calendar.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.revamp.search.ui.SearchDestination

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.threeten.bp.LocalDate

class CalendarViewModel(
    private val fromDestination: Boolean,
    private val destinationService: DestinationService,
    private val router: Router,
    val navigator: Navigator<SearchDestination>,
) : ViewModel() {

    /**
     * Starts as defaults and is replaced by the cached value if one loads; saveDates copies it.
     */
    private var preferences: SearchPreferences = SearchPreferences()

    private val _state: MutableStateFlow<CalendarState> = MutableStateFlow(CalendarState())
    val state: StateFlow<CalendarState> = _state.asStateFlow()

    init {
        getCachedSearchPreferences()
    }

    private fun getCachedSearchPreferences() {
        destinationService
            .getSearchPreferences()
            .right().map {
                preferences = it
                _state.update { state ->
                    state.copy(
                        checkInDate = it.checkInDate.toEpochDay() * 1000 * 60 * 60 * 24,
                        checkOutDate = it.checkOutDate.toEpochDay() * 1000 * 60 * 60 * 24
                    )
                }
            }
    }

    fun onUIEvent(event: CalendarUIEvent) {
        when (event) {
            is CalendarUIEvent.SelectDates -> verifyDates(event.checkIn, event.checkOut)
            is CalendarUIEvent.ConfirmDates -> saveDates(event.checkIn, event.checkOut)
            CalendarUIEvent.Close -> navigateToPrevious()
            CalendarUIEvent.OnDismissError -> _state.update { it.copy(error = null) }
            is CalendarUIEvent.CallPhone -> onContactUsClicked(phoneNumber = event.phoneNumber)
        }
    }

    private fun verifyDates(checkInDate: Long, checkOutDate: Long?) {

        val checkInLocalDate = checkInDate.toLocalDate()
        // A missing check-out counts as the day after check-in, as in saveDates.
        val checkOutLocalDate = checkOutDate?.toLocalDate() ?: checkInLocalDate.plusDays(1)

        val daysBetween =checkInLocalDate.daysUntil(checkOutLocalDate)

        // Only a span over 90 days changes state: check-out is cleared and an error shown; valid
        // selections aren't stored here.
        if (daysBetween > 90) {
            _state.update {
                it.copy(checkOutDate = null, error = UnknownException)
            }
        }
    }

    private fun saveDates(checkInDate: Long, checkOutDate: Long?) {
        val checkInLocalDate = checkInDate.toLocalDate()
        val checkOutLocalDate = checkOutDate?.toLocalDate() ?: checkInLocalDate.plusDays(1)

        // Equal dates pass; a check-in after check-out returns without saving or navigating.
        if (checkInLocalDate.isAfter(checkOutLocalDate)) return

        destinationService.saveSearchPreferences(
            preferences.copy(
                checkInDate = checkInDate.toLocalDate(),
                checkOutDate = checkOutDate?.toLocalDate() ?: checkInDate.toLocalDate()
                    .plusDays(1),
            )
        )
        navigator.navigate(SearchDestination.Expanded)
    }

    private fun navigateToPrevious() =
        if (fromDestination) {
            navigator.backTo()
        } else {
            navigator.navigate(SearchDestination.Expanded)
        }


    /**
     * Integer division drops any time of day, e.g. 90000000 ms becomes epoch day 1.
     */
    private fun Long.toLocalDate(): LocalDate = LocalDate.ofEpochDay(this / (1000 * 60 * 60 * 24))

    fun onContactUsClicked(phoneNumber: String) {
        router.callPhone(phoneNumber)
    }
}
