/*
 * Shows a hotel's name and address, and reveals a hotel link, a phone row and an email row only
 * when the hotel has a code, phone or email. Each click goes to a presenter action. render does
 * its binding work through launchWhenViewCreated.
 */
package com.fenleren.hotels.bookings.summaryhotelinfo

import android.view.View
import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.bookingssummary.domain.HotelViewModel
import com.fenleren.hotels.common.extensions.launchWhenViewCreated
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.CustomViewHotelSectionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SummaryInfoHotelFragment : Fragment(R.layout.custom_view_hotel_section) {

    private val binding by viewBinding(CustomViewHotelSectionBinding::bind)
    /**
     * Resolved from the Koin factory with this fragment as its parameter, so the presenter's
     * router is taken from this fragment.
     */
    val presenter: SummaryInfoHotelPresenter by viewModel { parametersOf(this@SummaryInfoHotelFragment) }

    fun render(hotel: HotelViewModel) = launchWhenViewCreated {
        binding.apply {
            titleHotelTextView.setText(hotel.name)
            addressHotelTextView.setText(hotel.address)

            // Without a code, the address has no click handler set here and the hotel link keeps
            // the visibility its layout gives it.
            hotel.code?.let { hotelCode ->
                addressHotelTextView.setOnClickListenerCustom { presenter.addressClicked(hotelCode) }

                hotelLinkTextView.apply {
                    // Visibility is only ever set to VISIBLE in render, never back to hidden.
                    visibility = View.VISIBLE
                    setOnClickListenerCustom { presenter.exploreHotelClicked(hotel.code) }
                }
            }

            hotel.phone?.let { phone ->
                hotelTelephoneTextView.apply {
                    visibility = View.VISIBLE
                    setText(phone)
                    setOnClickListenerCustom { presenter.phoneClicked(phone) }
                }
            }

            hotel.email?.let { email ->
                hotelEmailTextView.apply {
                    visibility = View.VISIBLE
                    setText(email)
                    setOnClickListenerCustom { presenter.emailClicked(email) }
                }
            }
        }
    }
}
