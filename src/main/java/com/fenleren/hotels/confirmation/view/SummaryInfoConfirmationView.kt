/*
 * Hosts the confirmation summary layout and passes the parts of one summary view model to its
 * three child sections: occupancy, dates and reservation number. Each section renders its own
 * part.
 */
package com.fenleren.hotels.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleren.hotels.confirmation.presenter.viewmodel.SummaryInfoConfirmationViewModel
import com.fenleren.hotels.databinding.CustomViewSummaryInfoConfirmationBinding

class SummaryInfoConfirmationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout (context, attrs, defStyleAttr) {

    private val binding: CustomViewSummaryInfoConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewSummaryInfoConfirmationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sections are rendered in layout order. The first access to binding inflates the layout, so
     * calling this before any other binding use is enough.
     */
    fun render(summaryInfoConfirmation: SummaryInfoConfirmationViewModel) {
        binding.occupancySection.render(summaryInfoConfirmation.occupancyViewModel)
        binding.datesSection.render(summaryInfoConfirmation.datesViewModel)
        binding.reservationNumber.render(summaryInfoConfirmation.reservationNumber)
    }
}
