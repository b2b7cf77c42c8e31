/*
 * Shows a list of booking notes as one text block, with the layout inflated into this frame on the
 * first render.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.databinding.HotelAlertsViewBinding

class PriceSummaryHotelAlertsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HotelAlertsViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        HotelAlertsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each note takes its own line, e.g. ["A", "B"] becomes "A\nB", and an empty list clears the
     * text. The caller decides visibility.
     */
    fun render(notes: List<String>) {
        binding.bookingNotesBodyTextView.text = notes.joinToString(separator = "\n")
    }
}
