/*
 * Lets the user edit per-room preferences during checkout, keeping the edited room list in the
 * list adapter until it is saved. Rooms come from the checkout state shared across the activity,
 * and each edit is passed to this screen's view model. On save, the view model updates green
 * housekeeping, then the edited rooms are written back to the shared state before the screen
 * navigates up.
 */
package com.fenleren.hotels.checkout.room_preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.room_preferences.adapters.RoomPreferencesRoomAdapter
import com.fenleren.hotels.common.extensions.setupCancelChangesConfirmationDialog
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentRoomPreferencesBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoomPreferencesFragment : Fragment(R.layout.fragment_room_preferences) {

    private val binding by viewBinding(FragmentRoomPreferencesBinding::bind)

    private val stateModel: CheckoutStateViewModel by activityViewModel()
    private val roomPreferencesViewModel: RoomPreferencesViewModel by viewModel()

    /**
     * Read back from the view on every access, so it is null when no adapter of this type is set
     * and every use below is then skipped.
     */
    private val adapter: RoomPreferencesRoomAdapter?
        get() = binding.checkoutRoomPreferencesRooms.adapter as? RoomPreferencesRoomAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkoutRoomPreferencesRooms.adapter =
            RoomPreferencesRoomAdapter(
                emptyList(),
                { room, roomOption ->
                    // Replace the option only on the room that was changed
                    val currentRooms = adapter?.roomList?.map {
                        // Rooms are matched by equality on the data class, so two rooms with equal
                        // values would both get the new option.
                        if (it == room) it.copy(userSelectedOption = roomOption) else it
                    } ?: emptyList()

                    roomPreferencesViewModel.updateStayOptions(currentRooms)
                    adapter?.roomList = currentRooms
                },
                { room, stayOption ->
                    adapter?.roomList = roomPreferencesViewModel.onStayOptionSelected(room.roomType, stayOption)
                },
            )
        // Every emission re-initializes the view model and replaces the list shown, discarding
        // unsaved edits.
        stateModel.roomConfigurations.observe(viewLifecycleOwner) { rooms ->
            roomPreferencesViewModel.initialize(stateModel.preBookingData.value?.preBookingId ?: "", rooms)
            adapter?.roomList = rooms
        }

        binding.checkoutRoomPreferencesSave.setOnClickListener {
            // Blocks repeated taps while the request runs; only the error path re-enables it,
            // since the other paths leave the screen.
            binding.checkoutRoomPreferencesSave.isEnabled = false
            roomPreferencesViewModel.updateGreenHousekeeping(
                onNoChanges = this::updateRoomsGoBack,
                onError = {
                    binding.checkoutRoomPreferencesSave.isEnabled = true
                    showServiceAlertError(it)
                },
                onSuccess = {
                    updateRoomsGoBack(true)
                }
            )
        }

        // The cancel dialog appears only when the edited list differs from the shared state.
        setupCancelChangesConfirmationDialog(showDialog = {
            adapter?.roomList != stateModel.roomConfigurations.value
        })
    }

    private fun updateRoomsGoBack(reloadPreBooking: Boolean = false) {
        // Writing the edits to the shared state first also makes the cancel check above see no
        // changes.
        adapter?.roomList?.let {
            stateModel.roomConfigurations.value = it
        }

        if (reloadPreBooking) {
            stateModel.preBookingData.value?.preBookingId?.let {
                // Reloads the pre-booking only when the save succeeded.
                stateModel.start(it, true)
            }
        }

        findNavController().navigateUp()
    }
}
