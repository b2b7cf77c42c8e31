/*
 * Shows the checkout stay summary: the night count with its plural label, check-in and check-out
 * dates and times, hotel name, address and a background image. StayViewModel gathers these values
 * from a pre-booking and a hotel, and render copies them into the lazily inflated binding. The
 * label manager is injected through Koin.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel
import com.fenleren.hotels.databinding.CheckoutStayViewBinding
import com.fenleren.hotels.labels.LabelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckoutStay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutStayViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Koin resolves this lazily on first use in render; a missing definition fails at that point.
     */
    val labelManager: LabelManager by inject()

    init {
        // The multiply filter stays on the image view, so it also darkens every image that render
        // sets later.
        binding.checkoutStayBackground.setColorFilter(Color.rgb(59, 59, 59), PorterDuff.Mode.MULTIPLY)
    }

    fun render(
        stayViewModel: StayViewModel
    ) {
        // The number is followed by the plural form chosen for it; for example, 3 nights shows "3
        // " plus the paNights1 plural for 3.
        binding.checkoutNightsTv.text =
            "${stayViewModel.dates.numberOfNights} ${labelManager.getPlurals(R.string.paNights1, stayViewModel.dates.numberOfNights)}"
        binding.checkoutCheckInDateTv.text = stayViewModel.dates.formattedCheckInDate
        binding.checkoutCheckInHourTv.text = stayViewModel.dates.formattedCheckInTime
        binding.checkoutCheckOutDateTv.text = stayViewModel.dates.formattedCheckOutDate
        binding.checkoutCheckOutHourTv.text = stayViewModel.dates.formattedCheckOutTime
        binding.checkoutHotelNameTv.text = stayViewModel.hotelName
        binding.checkoutHotelAddressTv.text = stayViewModel.hotelAddress
        // If the image or its displayUrl is null, the elvis branch sets the error placeholder
        // directly. Otherwise the URL is completed and loaded with that placeholder passed along;
        // also returns the non-null URL, so the fallback is skipped.
        stayViewModel.hotelImage?.displayUrl?.also {
            binding.checkoutStayBackground.loadMedia(
                completeImageUrl(it),
                R.drawable.place_holder_error
            )
        } ?: binding.checkoutStayBackground.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.place_holder_error
            )
        )
    }

    data class StayViewModel(
        val dates: DatesViewModel,
        val hotelName: String,
        val hotelAddress: String,
        val hotelImage: ExternalImage?,
    ) {
        /**
         * The dates come from the pre-booking's stay dates together with the hotel; a hotel with
         * no address gets an empty string.
         */
        constructor(preBooking: PreBooking, hotel: Hotel) : this(
            DatesViewModel(preBooking.stayDates, hotel),
            hotel.name,
            hotel.address?.toString() ?: "",
            hotel.image
        )
    }
}
