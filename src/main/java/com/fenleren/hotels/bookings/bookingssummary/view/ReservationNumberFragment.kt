/*
 * Fragment that shows a booking reference. displayBookingId reads and writes the text view
 * directly, so the getter returns whatever text the view currently holds.
 */
package com.fenleren.hotels.bookings.bookingssummary.view

import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.BookingsReservationNumberBinding

class ReservationNumberFragment : Fragment(R.layout.bookings_reservation_number) {
    private val binding by viewBinding(BookingsReservationNumberBinding::bind)
    var displayBookingId: String
        get() = binding.bookingIdTextView.text.toString()
        set(bookingId) {
            binding.bookingIdTextView.text = bookingId
        }
}
