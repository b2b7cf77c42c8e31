/*
 * Puts a booking's reservation number into an inflated layout; both public methods end in the same
 * text assignment.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.databinding.CustomViewReservationNumberBinding

/**
 * Shows the reservation number of a booking.
 */
class SummaryInfoReservationNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view the first time render runs, without locking, so calls
     * belong on one thread.
     */
    private val binding: CustomViewReservationNumberBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewReservationNumberBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(bookingId: String) {
        binding.reservationNumberTextView.text = bookingId
    }

    /**
     * Same effect as render, under a second name.
     */
    fun setDisplayBookingId(bookingId: String) = render(bookingId)
}
