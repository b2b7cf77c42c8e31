/*
 * Drives a day-picker screen for an upselling item kept in memory by the service. The init
 * collector copies the item's stay dates and chosen days into an observable state, and for each
 * item with a hotel code it starts a separate lookup that fills in check-in and check-out times.
 * User input arrives only through onAction. applyDay writes the selection back through the service
 * and then navigates back; it relies on the item captured by the collector.
 */
package com.fenleren.hotels.upselling.day.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.upselling.domain.UpsellingService
import com.fenleren.hotels.upselling.ui.UpsellingDestination
import com.fenleren.hotels.upselling.ui.UpsellingItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class UpsellingDaysViewModel constructor(
    private val service: UpsellingService,
    private val navigator: Navigator<UpsellingDestination>
) : ViewModel() {

    /**
     * Holds the last emitted item, including null; while it is null, applyDay skips the write and
     * only navigates back.
     */
    private var upsellingItemModel: UpsellingItemModel? = null

    private val _state = MutableStateFlow(UpsellingDaysState())
    val state: StateFlow<UpsellingDaysState> = _state.asStateFlow()

    init {
        launch {
            service.getUpsellingItemInMemory()
                .collect { model ->
                    upsellingItemModel = model
                    if (model != null) {
                        _state.update {
                            it.copy(
                                dateCheckIn = model.checkInDate ?: LocalDate.now(),
                                dateCheckOut = model.checkOutDate ?: LocalDate.now(),
                                listDays = model.datesList ?: emptyList(),
                                isSelectedAll = model.isSelectedAll(),
                                selectedDays = model.selectedStayOptionDates,
                                isSingleDateSelection = model.isSingleDateSelection()
                            )
                        }
                        // Check-in/check-out times come from the hotel, not the item
                        model.hotelCode?.let { getTimeHotel(it) }
                    }
                }
        }
    }

    /**
     * Runs in its own coroutine, so the times can arrive after the dates. A null hotel leaves the
     * current times unchanged, while a missing single time falls back to the current clock time.
     */
    private fun getTimeHotel(hotelCode: String) {
        launch {
            val hotel = service.getHotelTime(hotelCode)
            hotel?.let {
                _state.update { it.copy(timeCheckIn = hotel.checkInTime ?: LocalTime.now(),
                    timeCheckOut = hotel.checkOutTime ?: LocalTime.now()) }
            }
        }
    }

    fun onAction(action: UpsellingDayAction) {
        when (action) {
            is UpsellingDayAction.SwitchSelectedItems -> {
                switchSelectedItems()
            }
            is UpsellingDayAction.UpdateSelectedDay -> {
                updateDateSelected(action.dateSelected)
            }
            is UpsellingDayAction.ApplyDay -> {
                applyDay()
            }
        }
    }

    /**
     * The second update reads the flag already flipped by the first. Turning "all" on selects
     * every listed day; turning it off sets the selection to null, not an empty list.
     */
    private fun switchSelectedItems() {
        _state.update { state ->
            state.copy(
                isSelectedAll = !state.isSelectedAll
            )
        }
        _state.update { state ->
            state.copy(
                selectedDays = if (state.isSelectedAll) {
                    state.listDays
                } else {
                    null
                }
            )
        }
    }

    /**
     * Toggles one date. With single-date selection and [Mon] chosen, tapping Tue gives [Tue], and
     * tapping Mon again gives an empty list.
     */
    private fun updateDateSelected(date: LocalDate) {
        val updatedList = (_state.value.selectedDays.orEmpty()).toMutableList()

        if (updatedList.contains(date)) {
            _state.update { state ->
                state.copy(
                    selectedDays = updatedList.filter { it != date }
                )
            }
        } else {
            if (_state.value.isSingleDateSelection) {
                updatedList.clear()
            }
            _state.update { it.copy(selectedDays = updatedList + date) }
        }

        // The flag compares counts only, so a null selection is never "all".
        _state.update { state ->
            state.copy(
                isSelectedAll = state.selectedDays?.size == state.listDays.size
            )
        }
    }

    private fun applyDay() {
        launch {
            upsellingItemModel?.let {
                // These two flags are always opposite and depend on whether the item already had a
                // selection before this apply. A first selection sets requiresUpdate, and an
                // existing one sets dateModified.
                val isChangedNoDayOption = upsellingItemModel?.selectedStayOptionDates == null
                val isChangedWithDayOption = upsellingItemModel?.selectedStayOptionDates != null
                service.setUpsellingItemInMemory(
                    it.copy(
                        selectedStayOptionDates = _state.value.selectedDays,
                        requiresUpdate = isChangedNoDayOption,
                        dateModified = isChangedWithDayOption
                    )
                )
            }
            // Runs after the write in the same coroutine, whether or not an item was present.
            navigator.backTo()
        }
    }

    fun onBackPressed() {
        navigator.backTo()
    }
}
