/*
 * Shows a booking-cancellation screen built from two domain objects, and hands user actions to a
 * presenter resolved through Koin. newInstance stores both objects as Gson JSON strings in the
 * fragment arguments, and lazy properties read them back on first use, which happens in initViews.
 * onViewCreated fills the views before it binds the presenter. The back arrow, the go-back button
 * and system back all call onBackButtonClicked, while confirming passes both deserialized objects
 * to the presenter.
 */
package com.fenleren.hotels.bookings.cancelbooking

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.cancelbooking.domain.BookingOnlinePayment
import com.fenleren.hotels.bookings.cancelbooking.presenter.CancelBookingPresenter
import com.fenleren.hotels.bookings.cancelbooking.presenter.CancelBookingView
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.replaceAmount
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentCancelBookingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

private const val EXTRA_CANCELLATION_BOOKING = "extra_cancellation_room"
private const val EXTRA_CANCEL_RESERVATION = "extra_cancel_reservation"

class CancelBookingFragment :
    BaseBookingsFragment(R.layout.fragment_cancel_booking),
    CancelBookingView {

    private val binding by viewBinding(FragmentCancelBookingBinding::bind)
    /**
     * Koin builds the presenter with this fragment as its view and the host activity as injection
     * parameters.
     */
    val presenter by viewModel<CancelBookingPresenter> { parametersOf(this, activity) }

    // Any failure to read the argument (absent, malformed or null JSON) is reported as a missing argument.
    private val cancelRoom: CancelReservation by lazy {
        val json = arguments?.getString(EXTRA_CANCELLATION_BOOKING)
        val error = IllegalStateException("Missing CancelReservation")
        runCatching {
            // Gson returns null for null JSON, so the !! turns a missing argument into an
            // exception, which getOrElse then replaces with the descriptive one.
            gson.fromJson<CancelReservation>(json, object : TypeToken<CancelReservation>() {}.type)!!
        }.getOrElse { throw error }
    }

    /**
     * Reads the second argument the same way as cancelRoom, so it fails the same way on absent or
     * unreadable JSON.
     */
    private val cancelReservationInfo: CancelReservationInfo by lazy {
        val json = arguments?.getString(EXTRA_CANCEL_RESERVATION)
        val error = IllegalStateException("Missing CancelReservationInfo")
        runCatching {
            gson.fromJson<CancelReservationInfo>(json, object : TypeToken<CancelReservationInfo>() {}.type)!!
        }.getOrElse { throw error }
    }

    override val fragmentTag: String = "CancelBookingFragment"

    companion object {

        /**
         * A single Gson instance writes the arguments in newInstance and reads them back in the
         * lazy properties.
         */
        private val gson = Gson()

        fun newInstance(cancellation: CancelReservation, cancelReservationInfo: CancelReservationInfo) =
            CancelBookingFragment().apply {
                // These keys must match the ones the lazy properties read, or the first access
                // throws.
                arguments = bundleOf(
                    EXTRA_CANCELLATION_BOOKING to gson.toJson(cancellation),
                    EXTRA_CANCEL_RESERVATION to gson.toJson(cancelReservationInfo)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        binding.apply {
            toolbar.arrowBackImageView.visibility = View.VISIBLE
            toolbar.toolbarTitle.text = labelManager.getLabel(R.string.bmcCancelReservation)

            reservationNumberTextView.text = cancelRoom.cancelPolicies.bookingId

            // The red alert is shown only for prepay rates.
            redAlertContainer.isVisible = cancelRoom.cancelPolicies.isPrepayRate()
            // Each policy joins its text parts with "." and fills in its amount from it.format(),
            // and policies are separated by line breaks in HTML. For example, texts ["A","B"] and
            // ["C"] become "A.B<br>C". When policiesV2 is null, the text view keeps its layout
            // text.
            cancelRoom.cancelPolicies.policiesV2?.let { policies ->
                cancellationPoliciesTextView.setHtml(policies.joinToString("<br>") { it.text.joinToString(".").replaceAmount(it.format()) })
            }
            cancellationPoliciesLabel.text =
                labelManager.getLabel(R.string.bmcCheckTheCancellationPolicyOfTheRate)

            messageDetailTextView.text =
                getDetailsLabel(
                    cancelRoom.cancelPolicies.isPrepayRate(),
                    cancelReservationInfo.onlinePayment
                )
            toolbar.arrowBackImageView.setOnClickListenerCustom {
                presenter.onBackButtonClicked()
            }
            confirmCancelButton.setOnClickListenerCustom {
                presenter.onConfirmCancelButtonClicked(
                    cancelRoom,
                    cancelReservationInfo
                )
            }
            goBackButton.setOnClickListenerCustom {
                presenter.onBackButtonClicked()
            }
        }
    }

    /**
     * A rate that is not prepay shows the same policy label used for the section heading.
     */
    private fun getDetailsLabel(isPrepay: Boolean, payment: BookingOnlinePayment?): String {
        return if (isPrepay) {
            getPrepayLabel(payment)
        } else {
            labelManager.getLabel(R.string.bmcCheckTheCancellationPolicyOfTheRate)
        }
    }

    /**
     * Only a partial refund, or a full refund with a positive amount, shows the refund price. A
     * null payment, a null flag, or a null, zero or negative amount falls through to the generic
     * label.
     */
    private fun getPrepayLabel(payment: BookingOnlinePayment?) = when {
        (payment?.refundIsPartial == true) -> labelManager.getLabel(
            R.string.bmcCancelPartialRefund,
            payment.refundPrice.format(true)
        )
        // Example: with refundIsPartial false and refundAmount 25f, the full-refund label is
        // shown. A null amount fails the let check.
        payment?.refundIsPartial == false &&
                payment.refundAmount?.let { it > 0f } == true -> labelManager.getLabel(
            R.string.bmcCancelFullRefund,
            payment.refundPrice.format(true)
        )
        // This branch returns the same label as else.
        payment?.refundIsPartial == false &&
                payment.refundAmount == 0f -> labelManager.getLabel(R.string.bmcIfYouAlsoContinueCancellationBooking)
        else -> labelManager.getLabel(R.string.bmcIfYouAlsoContinueCancellationBooking)
    }

    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }
}
