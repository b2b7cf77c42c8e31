/*
 * Backs a screen that shows and edits the special request for one room of a booking. Construction
 * starts a load of the booking detail, picks the room by index and fills a single state flow that
 * the UI observes. User input arrives as BookingSummarySpecialRequestAction values through
 * onUiAction, which edits the state, clears errors or saves. Saving builds the modify input from
 * the edited text in the state and from the booking and room cached by the load, so the load must
 * succeed before a save.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BookingSummarySpecialRequestViewModel(
    bookingRequest: BookingRequest,
    roomIndex: Int,
    val navigator: Navigator<BookingsDestination>,
    private val service: BookingSummaryServiceNew
) : ViewModel() {

    private var bookingRequest: BookingRequest? = null
    /**
     * Both are assigned only in the success branch of setup and are read again by onSaveChanges.
     */
    private lateinit var bookingDetail: BookingDetail
    private lateinit var roomInfo: RoomBookingManagement

    private val _state = MutableStateFlow(SpecialRequestState())
    val state: StateFlow<SpecialRequestState> = _state.asStateFlow()

    /**
     * Character cap on the special request, applied by truncation rather than by rejecting input.
     */
    private val maxInputSize: Int = 120

    init {
        setup(bookingRequest, roomIndex)
    }

    private fun setup(
        bookingRequest: BookingRequest,
        roomIndex: Int
    ) = launch {
        this@BookingSummarySpecialRequestViewModel.bookingRequest = bookingRequest

        // The loading flag is raised before the fetch and lowered in both fold branches.
        _state.update { it.copy(isLoading = true) }

        service.getBookingDetail(bookingRequest)
            .fold(
                { error ->
                    _state.update { it.copy(isLoading = false, error = error) }
                },
                {
                    bookingDetail = it
                    // roomIndex is a zero-based position in rooms.
                    roomInfo = it.rooms[roomIndex]

                    // Null comments show as empty text, and the room number is one-based, so index
                    // 0 displays as room 1; isActive is true only for the ACTIVE category.
                    _state.update { uiState ->
                        uiState.copy(
                            specialRequest = roomInfo.comments ?: "",
                            roomNumber = roomIndex + 1,
                            modificationAllowed = roomInfo.modificationAllowed,
                            isLoading = false,
                            isActive = it.category == BookingCategory.ACTIVE
                        )
                    }
                }
            )
    }

    fun onUiAction(action: BookingSummarySpecialRequestAction) {
        when (action) {
            is BookingSummarySpecialRequestAction.UpdateSpecialRequest -> onUpdateSpecialRequest(action.newText)
            is BookingSummarySpecialRequestAction.DismissError -> dismissError()
            is BookingSummarySpecialRequestAction.SaveChanges -> onSaveChanges()
        }
    }

    private fun onUpdateSpecialRequest(newText: String) {
        // take keeps the first 120 characters, so a 150-character paste stores 120; any edit sets
        // the unsaved flag, even one that restores the original text.
        _state.update { it.copy(specialRequest = newText.take(maxInputSize), hasUnsavedChanges = true) }
    }

    private fun onSaveChanges() = launch {

        _state.update { it.copy(isLoading = true) }

        // The text is read from state at save time, so it is the truncated value.
        val input = ModifyBookingInput(
            bookingDetail.bookingId,
            roomInfo.reservationId,
            _state.value.specialRequest,
            roomInfo.mainGuest,
            null,
            roomInfo.otherGuests,
            bookingDetail.guaranteeType.code.name
        )

        service.modifyBooking(input)
            .fold(
                { error -> _state.update { it.copy(isLoading = false, error = error) } },
                {
                    // Loading is cleared before navigating back, and the error field is left
                    // unchanged on success.
                    _state.update { it.copy(isLoading = false) }
                    navigator.backTo()
                }
            )

    }


    private fun dismissError() = _state.update { it.copy(error = null) }

}
