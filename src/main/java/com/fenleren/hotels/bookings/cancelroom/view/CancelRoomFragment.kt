/*
 * Shows the confirmation screen for cancelling one room of a booking, backed by a view model built
 * from the room and reservation info passed as arguments. When the view is created, the toolbar,
 * the buttons and back presses are wired to view model actions, the room, error and loading
 * streams are observed, and then the view model is told the view is ready. Each room update shows
 * the booking id, the cancellation policies of prepay rates as HTML, and a plural message with the
 * room name styled. If the fragment is handed new arguments after it already had some, its view
 * model is rebuilt and the view is set up again.
 */
package com.fenleren.hotels.bookings.cancelroom.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.cancelroom.presenter.CancelRoomViewModel
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.distinctByReference
import com.fenleren.hotels.common.extensions.replaceAmount
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.data.entity.RateType
import com.fenleren.hotels.databinding.FragmentCancelRoomBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class CancelRoomFragment : BaseBookingsFragment(R.layout.fragment_cancel_room) {
    override val fragmentTag: String = "CancelRoomFragment"
    private val binding: FragmentCancelRoomBinding by viewBinding(FragmentCancelRoomBinding::bind)
    /**
     * Built lazily on first access, so missing arguments throw IllegalArgumentException at that
     * point rather than when the fragment is created; newInstance supplies both values. Looked up in
     * the fragment's store on each access, so one built again from new arguments (setArguments) applies.
     */
    private val viewModel: CancelRoomViewModel get() = getViewModel { parametersOf(
            activity,
            arguments?.getParcelableCompat<CancelRoom>(EXTRA_CANCELLATION_ROOM) ?: throw IllegalArgumentException("Missing cancelRoom"),
            arguments?.getParcelableCompat<CancelReservationInfo>(EXTRA_CANCEL_RESERVATION) ?: throw IllegalArgumentException("Missing CancelReservationInfo"),
    ) }

    /**
     * The router reuses this screen for another room by handing it that room's arguments: the view
     * model of the previous ones is dropped, so the next access builds one from the new ones.
     */
    override fun setArguments(args: Bundle?) {
        // This is an identity check, so passing the same bundle object again does not count. The
        // first assignment, in newInstance, finds arguments null and clears nothing.
        val reused = arguments != null && args !== arguments
        if (reused) viewModelStore.clear()
        super.setArguments(args)
        // This runs only when a view exists, and passes null as the saved state, so the views show
        // the new room without being recreated.
        if (reused) view?.let { onViewCreated(it, null) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners and observers are put in place before the view model hears that the view is
        // ready.
        initViews()
        viewModel.viewReady()
    }

    private fun initViews() {
        val arrowBackImageView = binding.toolbar.arrowBackImageView
        arrowBackImageView.isVisible = true
        binding.toolbar.toolbarTitle.text = labelManager.getLabel(R.string.bmdCancelRoom)
        binding.toolbar.arrowBackImageView.setOnClickListenerCustom { viewModel.onBackButtonClicked() }
        binding.confirmCancelButton.setOnClickListenerCustom { viewModel.onConfirmCancelButtonClicked() }
        binding.goBackButton.setOnClickListenerCustom { viewModel.onBackButtonClicked() }
        binding.cancelAllRoomsButton.setOnClickListenerCustom{ viewModel.onCancelAllRoomsButton() }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.cancelRoomState.observe(viewLifecycleOwner) { displayPolicies(it) }
        viewModel.errorState.distinctByReference().observe(viewLifecycleOwner) {
            // A null error shows no alert.
            it ?: return@observe
            showServiceAlertError(it)
        }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and restarts when it
            // returns there; null values neither show nor hide the dialog.
            viewModel.loading.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collect {
                it ?: return@collect
                showLoading(it)
            }
        }
    }

    /**
     * True shows the loading dialog and false hides it.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoadingDialog()
        } else if (!isLoading) {
            hideLoadingDialog()
        }
    }

    private fun displayPolicies(cancelRoom: CancelRoom) {
        binding.reservationNumberTextView.text = cancelRoom.cancelPolicies.bookingId
        // For any rate type other than PREPAY, the alert container and the policy label are left
        // as they are.
        val cancelPolicies = cancelRoom.cancelPolicies.takeIf { it.type == RateType.PREPAY }
        if (cancelPolicies != null) {
            binding.redAlertContainer.isVisible = true
            cancelPolicies.policiesV2?.let { policies ->
                binding.cancellationPoliciesTextView.setHtml(policies.joinToString("<br>") { it.text.joinToString(".").replaceAmount(it.format()) })
            }
            binding.cancellationPoliciesLabel.text = labelManager.getLabel(R.string.bmcCheckTheCancellationPolicyOfTheRate)
        }

        // The quantity is fixed at 1, and totalRooms is passed as the argument.
        binding.messageDetailTextView.text = labelManager.getPlurals(R.string.bmcIfYouAlsoContinueCancellationRoom1, 1, cancelRoom.totalRooms)
        // This styles the room name within the message in black, using sans-serif-medium.
        binding.messageDetailTextView.setSpannableStyle(
                listOf(
                        SpanAttr(text = cancelRoom.roomName, color = R.color.black, family = "sans-serif-medium")
                )
        )
    }


    override fun onBackPressed() {
        // The hardware back button goes to the same handler as the toolbar arrow and the go-back
        // button.
        viewModel.onBackButtonClicked()
    }

    companion object {
        /**
         * These keys are written by newInstance and read back by the viewModel getter.
         */
        private const val EXTRA_CANCELLATION_ROOM = "extra_cancellation_room"
        private const val EXTRA_CANCEL_RESERVATION = "extra_cancel_reservation"

        /**
         * This is the only path shown that supplies both arguments the view model requires.
         */
        fun newInstance(cancellation: CancelRoom, cancelReservationInfo: CancelReservationInfo) =
                CancelRoomFragment().apply {
                    arguments = bundleOf(
                            EXTRA_CANCELLATION_ROOM to cancellation,
                            EXTRA_CANCEL_RESERVATION to cancelReservationInfo
                    )
                }
    }
}

// Uses the typed getParcelable on API 33+, otherwise the deprecated untyped one with a safe cast.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable(key, T::class.java)
        } else {
            // If the value has another type, the cast yields null, so the viewModel getter then
            // throws its IllegalArgumentException.
            getParcelable<Parcelable>(key) as? T
        }
