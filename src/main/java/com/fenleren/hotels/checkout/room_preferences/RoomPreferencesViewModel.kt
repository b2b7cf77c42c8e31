/*
 * Tracks green housekeeping stay-option choices for the rooms of one pre-booking and sends them to
 * the repository only when something changed. Call initialize first, which stores the pre-booking
 * id and sets both the baseline and the working list to the given rooms. onStayOptionSelected then
 * replaces the working list with edited copies, and updateStayOptions can overwrite that list
 * directly. updateGreenHousekeeping compares the working list against the baseline, builds one
 * selection per room that offers green housekeeping, and reports the outcome through exactly one
 * of its three callbacks.
 */
package com.fenleren.hotels.checkout.room_preferences

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.green_housekeeping.domain.GreenHousekeepingRepository
import com.fenleren.hotels.checkout.green_housekeeping.domain.StayOptionRoomRateId
import com.fenleren.hotels.common.domain.CheckoutRoom
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException

class RoomPreferencesViewModel(
    private val repository: GreenHousekeepingRepository
) : ViewModel() {

    private var _preBookingId: String = ""
    private var _initialStayOptions: List<CheckoutRoomConfiguration> = listOf()
    /**
     * Always a new list after each edit, while _initialStayOptions keeps the list passed to
     * initialize as the baseline for change detection.
     */
    private var _updatedStayOptions: List<CheckoutRoomConfiguration> = listOf()

    fun initialize(preBookingId: String, rooms: List<CheckoutRoomConfiguration>) {
        _preBookingId = preBookingId
        _initialStayOptions = rooms
        _updatedStayOptions = rooms
    }

    fun updateStayOptions(updatedStayOptions: List<CheckoutRoomConfiguration>) {
        _updatedStayOptions = updatedStayOptions
    }

    /**
     * Returns the edited list and also stores it. In the room whose roomRateId matches, each green
     * housekeeping option is marked contracted only if its code equals the toggled option's code.
     * For example, with options A (contracted) and B, toggling B gives A false and B true. A null
     * toggle clears all of them.
     */
    fun onStayOptionSelected(
        room: CheckoutRoom,
        toggleStayOption: StayOption?
    ) = _updatedStayOptions.map { roomConfiguration ->
        if (roomConfiguration.roomType.roomRateId == room.roomRateId) {
            roomConfiguration.copy(
                roomType = roomConfiguration.roomType.copy(
                    stayOptions = roomConfiguration.roomType.stayOptions.map { stayOption ->
                        if (stayOption.type == StayOptionType.GREEN_HOUSEKEEPING) {
                            stayOption.copy(
                                // set as contracted if selectedType is target
                                // or unset if it was already contracted but now is de-selected
                                contracted = (
                                        (stayOption.code == toggleStayOption?.code)
                                )
                            )
                        } else {
                            stayOption
                        }
                    }
                ),
            )
        } else {
            roomConfiguration
        }
    }.also {
        _updatedStayOptions = it
    }

    fun updateGreenHousekeeping(
        onNoChanges: () -> Unit,
        onError: (DomainException) -> Unit,
        onSuccess: () -> Unit
    ) {
        launch {
            // Compares the lists by value, so selections that were toggled back to their starting
            // state also count as no changes.
            if (_initialStayOptions == _updatedStayOptions) {
                onNoChanges()
            } else {
                // Rooms without any green housekeeping option are left out of the request.
                val selections: List<StayOptionRoomRateId> = _updatedStayOptions.filter {
                    it.roomType.stayOptions.any { stayOption ->
                        stayOption.type == StayOptionType.GREEN_HOUSEKEEPING
                    }
                }.map {
                    StayOptionRoomRateId(
                        it.roomType.stayOptions.firstOrNull { stayOption ->
                            stayOption.type == StayOptionType.GREEN_HOUSEKEEPING
                                    && stayOption.contracted
                        },
                        it.roomType.roomRateId,
                        // true when no green housekeeping option of the room is contracted
                        it.roomType.stayOptions.filter { stayOption ->
                            stayOption.type == StayOptionType.GREEN_HOUSEKEEPING
                        }.none { stayOption ->
                            stayOption.contracted
                        }
                    )
                }
                // The left branch of fold carries the DomainException, and the right branch
                // signals success.
                repository.applyGreenHousekeeping(
                    _preBookingId,
                    selections
                ).fold(
                    {
                        onError(it)
                    },
                    {
                        onSuccess()
                    }
                )
            }
        }
    }

}
