/*
 * Backs a screen that edits the guests of one room in an existing booking. On creation it loads
 * the booking detail for the given request and turns the chosen room into a list of guest cards,
 * with the main guest first, all held in one state flow. UI events edit, add, remove or restore
 * cards and validate their names. Each card's guestIndex is kept equal to its position in the
 * list, because edits and error updates find cards by that index. Save validates the added guests
 * and, only if all of them pass, sends the main guest and a rebuilt other-guest list to the
 * service, then navigates back on success.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryServiceNew
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.ui.BookingsDestination
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.OtherGuest
import com.fenleren.hotels.common.domain.RoomBookingManagement
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.compose.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BookingSummaryRoomGuestsViewModel(
    request: BookingRequest,
    roomIndex: Int,
    val navigator: Navigator<BookingsDestination>,
    private val service: BookingSummaryServiceNew
) : ViewModel() {

    /**
     * Single source of UI state; every change below goes through copy, so observers of state
     * receive a new value each time.
     */
    private val _state = MutableStateFlow(RoomGuestsState())
    val state = _state.asStateFlow()

    private var bookingRequest: BookingRequest? = null
    /**
     * Assigned only in setup's success branch; modifyBooking reads both lateinit fields, so Save
     * relies on a successful load having happened first.
     */
    private lateinit var bookingDetail: BookingDetail
    private lateinit var initialRoomInfo: RoomBookingManagement

    init {
        setup(request, roomIndex)
    }

    private fun setup(
        bookingRequest: BookingRequest,
        roomItemIndex: Int,
    ) = launch {
        this@BookingSummaryRoomGuestsViewModel.bookingRequest = bookingRequest

        // Loading is switched on before the call and off in both fold branches, so a failed load
        // leaves the error in state instead of a spinner.
        _state.update { it.copy(isLoading = true) }

        service
            .getBookingDetail(bookingRequest)
            .fold({ exception ->
                _state.update { it.copy(isLoading = false, error = exception) }
            }, { bookingDetail ->
                this@BookingSummaryRoomGuestsViewModel.bookingDetail = bookingDetail
                // roomItemIndex must be a valid position in rooms. roomNumber below is one-based,
                // so index 0 shows as room 1, and maxOccupancy is taken from the adults count
                // only.
                this@BookingSummaryRoomGuestsViewModel.initialRoomInfo = bookingDetail.rooms[roomItemIndex]

                _state.update {
                    it.copy(
                        allGuestsInfo = getAllGuestsCardInfo(initialRoomInfo),
                        maxOccupancy = initialRoomInfo.occupancy.adults,
                        roomNumber = roomItemIndex + 1,
                        modificationAllowed = initialRoomInfo.modificationAllowed,
                        isLoading = false,
                        isActive = bookingDetail.category == BookingCategory.ACTIVE
                    )
                }
            })
    }

    /**
     * Builds the cards with the main guest at index 0, then the other guests that have both names,
     * renumbered consecutively. Example: other guests [A, blank, B] give cards 0 main, 1 A, 2 B,
     * so blank placeholders like those getOtherGuests pads with never appear as cards. Every
     * loaded card starts as saved.
     */
    private fun getAllGuestsCardInfo(initialRoomInfo: RoomBookingManagement): List<GuestCardInfo> {
        val mainGuestCardInfo = GuestCardInfo(
            guest = initialRoomInfo.mainGuest,
            guestIndex = 0,
            isSaved = true,
            modificationAllowed = initialRoomInfo.modificationAllowed
        )

        val otherGuestCardsInfo = initialRoomInfo.otherGuests
            .filter(::isNotEmptyGuest)
            .mapIndexed { index, otherGuest ->
                GuestCardInfo(
                    guest = Guest(otherGuest),
                    guestIndex = index + 1,
                    isSaved = true,
                    modificationAllowed = initialRoomInfo.modificationAllowed
                )
            }

        return listOf(mainGuestCardInfo) + otherGuestCardsInfo
    }

    fun onUIEvent(uiEvent: RoomGuestsUIEvent) {
        // The three Change events copy the card's guest with one field replaced; when the card
        // holds no guest, the copy is null and the card's guest becomes null.
        when (uiEvent) {
            is RoomGuestsUIEvent.ChangeFirstName -> {
                updateGuest(
                    uiEvent.guestCardInfo.guestIndex,
                    uiEvent.guestCardInfo.guest?.copy(
                        firstName = uiEvent.firstName
                    )
                )
            }

            is RoomGuestsUIEvent.ChangeLastName -> {
                updateGuest(
                    uiEvent.guestCardInfo.guestIndex,
                    uiEvent.guestCardInfo.guest?.copy(
                        lastName = uiEvent.lastName
                    )
                )
            }

            is RoomGuestsUIEvent.ChangeRewardsNumber -> {
                updateGuest(
                    uiEvent.guestCardInfo.guestIndex,
                    uiEvent.guestCardInfo.guest?.copy(
                        rewardsNumber = uiEvent.rewardsNumber
                    )
                )
            }

            is RoomGuestsUIEvent.Remove -> {
                removeGuest(uiEvent.guestCardInfo)
            }

            is RoomGuestsUIEvent.Undo -> {
                addGuestRemoved()
            }

            is RoomGuestsUIEvent.ValidateForms -> {
                validateForms()
            }

            is RoomGuestsUIEvent.Save -> {
                modifyBooking()
            }

            is RoomGuestsUIEvent.DismissError -> {
                _state.update { it.copy(error = null) }
            }

            is RoomGuestsUIEvent.DismissSnackBar -> {
                _state.update { it.copy(showSnackbar = false) }
            }

            RoomGuestsUIEvent.AddGuest -> {
                addGuest()
            }
        }
    }

    private fun updateGuest(
        guestIndex: Int,
        newGuest: Guest?
    ) {
        val newAllGuestsInfo = _state
            .value
            .allGuestsInfo
            .toMutableList()
            .also {
                // guestIndex is used directly as a list position, which holds because add, remove
                // and undo all keep indices equal to positions.
                it[guestIndex] = it[guestIndex].copy(
                    guest = newGuest
                )
            }

        _state.update {
            it.copy(allGuestsInfo = newAllGuestsInfo)
        }
    }

    private fun addGuest() {
        _state.update {
            // The new card gets guestIndex equal to the current size, which is its position after
            // appending; isSaved false marks it as not yet sent.
            it.copy(
                allGuestsInfo = it.allGuestsInfo + GuestCardInfo(
                    guest = Guest("", "", "", ""),
                    guestIndex = it.allGuestsInfo.size,
                    isSaved = false
                ),
                hasUnsavedChanges = true
            )
        }
    }

    private fun modifyBooking() = launch {
        // The service is called only if every added guest has both names; otherwise validation
        // just writes the errors and nothing is sent.
        validateGuestsInputs {
            _state.update { it.copy(isLoading = true) }

            service
                .modifyBooking(
                    ModifyBookingInput(
                        bookingId = bookingDetail.bookingId,
                        reservationId = initialRoomInfo.reservationId,
                        comments = initialRoomInfo.comments,
                        mainGuest = _state.value.allGuestsInfo.firstOrNull { it.guestIndex == 0 }?.guest ?: initialRoomInfo.mainGuest,
                        null,
                        otherGuests = getOtherGuests(),
                        guaranteeType = bookingDetail.guaranteeType.code.name,
                        null
                    )
                )
                .fold({ failure ->
                    _state.update { it.copy(isLoading = false, error = failure) }
                }, {
                    _state.update { it.copy(isLoading = false) }
                    navigator.backTo()
                })

            // Runs after whichever fold branch ran, so loading always ends switched off once the
            // call returns.
            _state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Only clears errors and never adds them: as the user fills a name its error disappears, while
     * errors that validateGuestsInputs set on still-empty fields stay.
     */
    private fun validateForms() = launch {
        _state.value.allGuestsInfo.getAddedGuests().forEach { info ->
            val firstName = info.guest?.firstName.orEmpty()
            if (firstName.isNotEmpty()) {
                updateGuestInputError(
                    info.guestIndex,
                    GuestFormErrors(firstNameError = null, lastNameError = info.error.lastNameError)
                )
            }

            val lastName = info.guest?.lastName.orEmpty()
            // info.error is the snapshot taken before the loop, so the first-name error is derived
            // again here: null when the first name is filled, otherwise the old one. Example: with
            // both names filled, the first call writes (null, old last) and this one writes (null,
            // null).
            if (lastName.isNotEmpty()) {
                updateGuestInputError(
                    info.guestIndex,
                    GuestFormErrors(
                        firstNameError = if (firstName.isEmpty()) info.error.firstNameError else null,
                        lastNameError = null
                    )
                )
            }
        }
    }

    /**
     * Run [onValid] only if all inputs are valid
     */
    private suspend fun validateGuestsInputs(onValid: suspend () -> Unit) {
        // Uses map rather than all, so every added guest gets its errors written, not only those
        // up to the first failure. With no added guests the list is empty, all returns true and
        // onValid runs.
        val validationResults = _state.value.allGuestsInfo.getAddedGuests().map { info ->
            val firstName = info.guest?.firstName.orEmpty()
            val lastName = info.guest?.lastName.orEmpty()

            val formError = GuestFormErrors(
                firstNameError = if (firstName.isEmpty()) FieldError.Empty else null,
                lastNameError = if (lastName.isEmpty()) FieldError.Empty else null
            )

            updateGuestInputError(info.guestIndex, formError)

            formError.hasNoErrors()
        }

        if (validationResults.all { it }) onValid()
    }

    private fun updateGuestInputError(
        guestIndex: Int,
        formError: GuestFormErrors
    ) {
        val newAllGuestsInfo: List<GuestCardInfo> = _state
            .value
            .allGuestsInfo
            .toMutableList().also {
                // Same position-as-index rule as updateGuest; only that card's error is replaced.
                it[guestIndex] = it[guestIndex].copy(
                    error = formError
                )
            }

        _state.update {
            it.copy(
                allGuestsInfo = newAllGuestsInfo
            )
        }
    }

    /**
     * Get the list of other guests: the saved guests, padded with empty guests up to the
     * initial amount of other guests, followed by the added guests
     */
    private fun getOtherGuests(): List<OtherGuest> {
        val initialAmountOfOtherGuests = initialRoomInfo.otherGuests.size
        val savedGuests = _state.value.allGuestsInfo.getSavedOtherGuests().map { it.toDomain() }
        val newGuests = _state.value.allGuestsInfo.getAddedGuests().map { it.toDomain() }
        // Example: with 3 other guests loaded and 1 saved plus 1 added card left, this is 1,
        // giving [saved, blank, added]. When saved plus added reach or exceed the initial count,
        // no padding is added.
        val necessaryEmptyGuestsAmount = initialAmountOfOtherGuests - savedGuests.size - newGuests.size

        return (if(necessaryEmptyGuestsAmount > 0) {
            savedGuests.addEmptyGuests(necessaryEmptyGuestsAmount)
        } else {
            savedGuests
        }).plus(newGuests).map { OtherGuest(it.firstName, it.lastName, it.rewardsNumber) }
    }

    /**
     * Returns a new list and leaves the receiver unchanged. The blank names mean isNotEmptyGuest
     * drops these guests when the room is loaded again.
     */
    private fun List<Guest>.addEmptyGuests(necessaryEmptyGuestsAmount: Int): List<Guest> {
        val guestList = toMutableList()
        repeat(necessaryEmptyGuestsAmount) {
            guestList.add(Guest("", "", null, null))
        }
        return guestList.toList()
    }

    /**
     * Removes the first card equal to guest, renumbers the rest to their positions, remembers the
     * removed card for Undo and shows the snackbar. Only the last removed card is remembered, so a
     * second removal replaces it.
     */
    private fun removeGuest(guest: GuestCardInfo) {
        val newList = arrayListOf<GuestCardInfo>()
        _state.update {
            newList.addAll(it.allGuestsInfo)
            newList.remove(guest)

            it.copy(
                allGuestsInfo = newList.mapIndexed { index, card -> card.copy(guestIndex = index) },
                guestRemoved = guest,
                hasUnsavedChanges = true,
                showSnackbar = true
            )
        }
    }

    /**
     * Undo appends the remembered card at the end, not at its old position, and renumbers so its
     * guestIndex matches its new place. With nothing remembered, the list is unchanged and only
     * the snackbar is hidden.
     */
    private fun addGuestRemoved() {
        val newList = arrayListOf<GuestCardInfo>()
        _state.update {
            newList.addAll(it.allGuestsInfo)
            it.guestRemoved?.let { guest -> newList.add(guest) }
            it.copy(
                allGuestsInfo = newList.mapIndexed { index, card -> card.copy(guestIndex = index) },
                guestRemoved = null,
                showSnackbar = false
            )
        }
    }

    /**
     * Both names must be non-empty; a guest with only one of them is treated as empty and filtered
     * out of the cards.
     */
    private fun isNotEmptyGuest(otherGuest: OtherGuest) =
        otherGuest.firstName != "" && otherGuest.lastName != ""
}
