/*
 * Renders a stay's dates into an inflated section. Dates and optional times go through
 * formatPattern with fixed patterns, and the nights text is a plural label chosen by the night
 * count. Callers only need render, and the layout is inflated on its first use.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.CHECK_IN_CHECK_OUT_FORMAT_DATE
import com.fenleren.hotels.common.MY_BOOKINGS_TIME_FORMAT
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel
import com.fenleren.hotels.databinding.CustomViewInOutDatesSectionBinding

/**
 * Shows the check-in and check-out dates and times of a stay and its number of nights.
 */
class SummaryInfoDatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view (third argument true), so the first
     * render adds the section's children. NONE mode uses no locking, so the binding must only be
     * touched from one thread.
     */
    private val binding: CustomViewInOutDatesSectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewInOutDatesSectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(dates: DatesViewModel) = with(dates) {
        binding.bodyCheckInTextView.text = checkInDate.formatPattern(CHECK_IN_CHECK_OUT_FORMAT_DATE)
        binding.bodyCheckOutTextView.text = checkOutDate.formatPattern(CHECK_IN_CHECK_OUT_FORMAT_DATE)
        // A null time gives an empty text rather than leaving one from an earlier render, so both
        // time views are overwritten on every call.
        binding.bodyCheckInTimeTextView.text = checkInTime?.formatPattern(MY_BOOKINGS_TIME_FORMAT).orEmpty()
        binding.bodyCheckOutTimeTextView.text = checkOutTime?.formatPattern(MY_BOOKINGS_TIME_FORMAT).orEmpty()
        binding.yourStayTextView.text = context.getLabelManager().getPlurals(R.string.appBpNightsStay1, numberOfNights)
    }
}
