/*
 * Shows the confirmation screen after a reservation is cancelled. newInstance stores a
 * CancelReservation and a CancelReservationInfo as JSON strings in the fragment arguments. The two
 * lazy properties parse them back on first use and throw IllegalStateException if either cannot be
 * read. When the view is created, the screen is filled from the parsed cancellation and the
 * presenter receives both objects. Button clicks and back presses are forwarded to the presenter.
 */
package com.fenleren.hotels.bookings.confirmcancelbooking

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.confirmcancelbooking.presenter.ConfirmCancelBookingPresenter
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentConfirmCancelBookingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Argument keys; each holds one object as a JSON string written by newInstance.
 */
private const val EXTRA_CONFIRM_CANCEL_BOOKING = "extra_confirm_cancel"
private const val EXTRA_CONFIRM_CANCEL_RESERVATION = "extra_confirm_cancel_reservation"

class ConfirmCancelBookingFragment :
    BaseBookingsFragment(R.layout.fragment_confirm_cancel_booking) {

    private val binding by viewBinding(FragmentConfirmCancelBookingBinding::bind)

    private val gson = Gson()

    override val fragmentTag: String = "ConfirmCancelBookingFragment"

    /**
     * Resolved through Koin, with this fragment and its activity passed as parameters.
     */
    val presenter: ConfirmCancelBookingPresenter by viewModel { parametersOf(this, activity) }

    // Any parsing failure, including a missing argument, is reported as a missing value.
    private val cancelRoom: CancelReservation by lazy {
        runCatching {
            // Gson returns null for an absent argument string, so the non-null cast throws and the
            // failure falls through to getOrElse.
            gson.fromJson<CancelReservation>(
                arguments?.getString(EXTRA_CONFIRM_CANCEL_BOOKING),
                object : TypeToken<CancelReservation>() {}.type
            ) as CancelReservation
        }.getOrElse { throw IllegalStateException("Missing CancelReservation") }
    }

    private val cancelReservationInfo: CancelReservationInfo by lazy {
        runCatching {
            gson.fromJson<CancelReservationInfo>(
                arguments?.getString(EXTRA_CONFIRM_CANCEL_RESERVATION),
                object : TypeToken<CancelReservationInfo>() {}.type
            ) as CancelReservationInfo
        }.getOrElse { throw IllegalStateException("Missing CancelReservationInfo") }
    }

    companion object {
        fun newInstance(
            cancelReservation: CancelReservation,
            cancelReservationInfo: CancelReservationInfo
        ): ConfirmCancelBookingFragment =
            ConfirmCancelBookingFragment().apply {
                // Both objects travel as JSON strings and are read back lazily by cancelRoom and
                // cancelReservationInfo.
                arguments = bundleOf(
                    EXTRA_CONFIRM_CANCEL_BOOKING to gson.toJson(cancelReservation),
                    EXTRA_CONFIRM_CANCEL_RESERVATION to gson.toJson(cancelReservationInfo)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews reads cancelRoom first, so a bad booking argument fails here before the
        // presenter is called; cancelReservationInfo is first parsed on the next line.
        initViews()
        presenter.viewReady(cancelRoom, cancelReservationInfo)
    }

    private fun initViews() {
        binding.toolbar.toolbarTitle.text =
            labelManager.getLabel(R.string.bmcCancelReservationConfirmation)

        binding.viewAnotherReservationButton.setOnClickListenerCustom {
            presenter.onViewAnotherReservationButtonClicked()
        }

        binding.makeAnotherReservationButton.setOnClickListenerCustom {
            // Only this button passes data, the cancellation policies of the cancelled room.
            presenter.onMakeAnotherReservationButton(cancelRoom.cancelPolicies)
        }

        binding.makeNewReservationButton.setOnClickListenerCustom {
            presenter.onMakeNewReservationButton()
        }

        // Two labels joined by one space; the second is formatted with the customer email.
        binding.messageTextView.text =
            labelManager.getLabel(R.string.bmcYouHaveBeenCanceledTheReservation) + " " +
                    labelManager.getLabel(
                        R.string.bmmcConfirmationEmail,
                        cancelRoom.email
                    )

        // Runs after the text is assigned and gives the email inside the message a black,
        // medium-weight style.
        binding.messageTextView.setSpannableStyle(
            listOf(
                SpanAttr(
                    text = cancelRoom.email,
                    color = R.color.black,
                    family = "sans-serif-medium"
                )
            )
        )

        // With no cancelBooking, the cancellation number view keeps its layout text.
        cancelRoom.cancelBooking?.let {
            binding.cancellationNumberTextView.text = it.cancellationId
        }
    }

    /**
     * Back navigation is left to the presenter rather than handled by the fragment.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
