/*
 * Shows the confirmation screen after a room is cancelled. It reads a CancelRoom and a
 * CancelReservationInfo from its arguments bundle and passes both, with itself and the host
 * activity, to a presenter obtained through Koin. It fills the message and cancellation number
 * from the CancelRoom, and its buttons and the back key hand control to the presenter. newInstance
 * builds the fragment with both values stored under the keys it reads them back from.
 */
package com.fenleren.hotels.bookings.confirmcancelroom

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.confirmcancelroom.presenter.ConfirmCancelRoomPresenter
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentConfirmCancelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmCancelRoomFragment : BaseBookingsFragment(R.layout.fragment_confirm_cancel) {
    private val binding by viewBinding(FragmentConfirmCancelBinding::bind)
    /**
     * Resolved on first access. A missing bundle, a missing entry or an entry of another type
     * throws, so the fragment must be built through newInstance.
     */
    private val cancelRoom by lazy {
        val args = arguments
        (if (args != null) {
            // The typed getParcelable overload exists only from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(EXTRA_CONFIRM_CANCEL, CancelRoom::class.java)
            } else {
                // Before API 33 the untyped value is cast with as?, so a value of the wrong type
                // becomes null and reaches the throw below.
                args.getParcelable<Parcelable>(EXTRA_CONFIRM_CANCEL) as? CancelRoom
            }
        } else null)
            ?: throw IllegalStateException("Missing CancelRoom in ConfirmCancelRoom")
    }

    /**
     * The values are passed by position to the presenter's factory, so their order matters.
     * Building the presenter reads cancelRoom and can throw with it, while the reservation info
     * may be null.
     */
    val presenter: ConfirmCancelRoomPresenter by viewModel {
        parametersOf(
            this,
            activity,
            cancelRoom,
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(
                        EXTRA_CONFIRM_CANCEL_RESERVATION,
                        CancelReservationInfo::class.java
                    )
                } else {
                    args.getParcelable<Parcelable>(EXTRA_CONFIRM_CANCEL_RESERVATION) as? CancelReservationInfo
                }
            }
        )
    }

    override val fragmentTag: String
        get() = "ConfirmCancelRoomFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        displayCancellationInfo()
        // Called only after the views and texts are set.
        presenter.viewReady()
    }

    private fun initViews() {
        binding.toolbar.toolbarTitle.text = getLabelManager().getLabel(R.string.bmcCancelRoomConfirmation)

        binding.seeBookingSummaryButton.setOnClickListenerCustom {
            presenter.navigateToBookingsSummary()
        }

        binding.makeAnotherReservationButton.setOnClickListenerCustom {
            presenter.onMakeAnotherReservationButton()
        }
    }

    /**
     * Back leads to the same place as the summary button.
     */
    override fun onBackPressed() {
        presenter.navigateToBookingsSummary()
    }

    private fun displayCancellationInfo() {
        // Joins two labels with a space. The first gets "1" and the room total, so totalRooms 3
        // gives the arguments "1" and "3". The second gets the email.
        binding.messageTextView.text =
            getLabelManager().getLabel(
                R.string.bmcYouHaveCanceledRoom1,
                "1",
                cancelRoom.totalRooms.toString()
            ) + " " + getLabelManager().getLabel(R.string.bmmcConfirmationEmail, cancelRoom.email)

        // Styles the email inside the message, so it runs after the text is set.
        listOf(
            SpanAttr(
                cancelRoom.email,
                color = R.color.black,
                family = "sans-serif-medium"
            )
        ).also {
            binding.messageTextView.setSpannableStyle(it)
        }

        // When cancelBooking is null, the text view keeps its layout content.
        cancelRoom.cancelBooking?.also {
            binding.cancellationNumberTextView.text = it.cancellationId
        }
    }

    companion object {
        fun newInstance(
            cancellation: CancelRoom,
            cancelReservationInfo: CancelReservationInfo
        ): ConfirmCancelRoomFragment {
            return ConfirmCancelRoomFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIRM_CANCEL, cancellation)
                    putParcelable(EXTRA_CONFIRM_CANCEL_RESERVATION, cancelReservationInfo)
                }
            }
        }
    }
}

private const val EXTRA_CONFIRM_CANCEL = "extra_confirm_cancel"

private const val EXTRA_CONFIRM_CANCEL_RESERVATION = "extra_confirm_cancel_reservation"
