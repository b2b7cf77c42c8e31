/*
 * Lets the user edit additional guest details for each room during checkout, through a view model
 * scoped to the host activity. Room configurations from the view model are laid out in the rooms
 * container by AdditionalGuestManager. The manager sends fields to the view model for
 * transliteration and gets the results back through an observed LiveData. Saving writes the
 * manager's data to the view model and navigates up.
 */
package com.fenleren.hotels.checkout.additional_guests.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.common.domain.createRoomConfiguration
import com.fenleren.hotels.common.extensions.setupCancelChangesConfirmationDialog
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentCheckoutAdditionalGuestsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CheckoutAdditionalGuestsFragment : Fragment(R.layout.fragment_checkout_additional_guests) {
    val viewModel: CheckoutStateViewModel by activityViewModel()
    private val binding by viewBinding(FragmentCheckoutAdditionalGuestsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is local to each view, so a recreated view starts empty until the
        // configuration observer delivers the current value again.
        val additionalGuestManager = AdditionalGuestManager()

        viewModel.guestScreenConfiguration.observe(viewLifecycleOwner) { (configurations, isMultiroom) ->
            additionalGuestManager.init(
                requireContext(),
                binding.roomsContainer,
                configurations.map { it.createRoomConfiguration() },
                isMultiroom
            ) { viewModel.transliterate(it) }
        }

        viewModel.transliteratedGuestField.observe(viewLifecycleOwner) { result ->
            additionalGuestManager.applyTransliteration(result)
        }

        binding.checkoutAdditionalGuestsSaveBtn.setOnClickListener {
            // setValue runs only if getData returns, so on any failure the stored configurations
            // stay unchanged and navigation is skipped; only InvalidFieldException moves focus.
            runCatching { viewModel.roomConfigurations.setValue(additionalGuestManager.getData()) }
                .onFailure { (it as? InvalidFieldException)?.clearFocusAndRequest() }
                .onSuccess { findNavController().navigateUp() }
        }

        // Invalid guest data counts as unsaved changes
        setupCancelChangesConfirmationDialog {
            runCatching {
                viewModel.roomConfigurations.value != additionalGuestManager.getData()
            }.getOrDefault(true)
        }
    }
}
