/*
 * Lets the user edit per-room special requests in a list and save them to checkout state shared
 * across the activity. The list is rebuilt from the shared room configurations each time they
 * change. Save copies the adapter's rooms back and navigates up. Leaving asks for confirmation
 * when the adapter's rooms differ from the shared value.
 */
package com.fenleren.hotels.checkout.room_special_request_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.room_special_request_detail.adapter.RoomSpecialRequestAdapter
import com.fenleren.hotels.common.extensions.setupCancelChangesConfirmationDialog
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentRoomSpecialRequestBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RoomSpecialRequestDetailFragment : Fragment(R.layout.fragment_room_special_request) {

    private val binding by viewBinding(FragmentRoomSpecialRequestBinding::bind)
    private val stateModel: CheckoutStateViewModel by activityViewModel()

    /**
     * Null until the first room configurations arrive. In that case Save writes nothing but still
     * navigates up.
     */
    private val adapter get() = binding.checkoutRoomSpecialRequestRecycler.adapter as? RoomSpecialRequestAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateModel.roomConfigurations.observe(viewLifecycleOwner) {
            // Each emission builds a new adapter, so edits held in the previous adapter are
            // dropped.
            binding.checkoutRoomSpecialRequestRecycler.adapter = RoomSpecialRequestAdapter(it)
        }

        binding.checkoutRoomSpecialRequestSave.setOnClickListener {
            adapter?.rooms?.let {
                stateModel.roomConfigurations.value = it
            }
            findNavController().navigateUp()
        }

        setupCancelChangesConfirmationDialog {
            // A true result means there are unsaved changes. It relies on equality between the
            // adapter's rooms and the stored value.
            adapter?.rooms != stateModel.roomConfigurations.value
        }
    }
}
