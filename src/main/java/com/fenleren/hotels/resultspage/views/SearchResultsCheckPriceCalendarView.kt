/*
 * Inflates the check-price-calendar card layout into this FrameLayout and fills its text from the
 * label resources. The view does no click handling of its own.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.setLabel
import com.fenleren.hotels.databinding.SearchResultsCardCheckPriceCalendarBinding
import kotlin.LazyThreadSafetyMode

/**
 * The "check the price calendar" row of a result card; the card's holder sets the click.
 */
class SearchResultsCheckPriceCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Android views are built and touched on the main thread, so a lazy without locking is enough.
     * attachToRoot true adds the inflated layout as this frame's child.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardCheckPriceCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Reading binding here triggers the inflation, so the layout and its text exist as soon as
        // the view is constructed.
        binding.searchResultsCardCheckPriceCalendarText.setLabel(R.string.appRdCheckThePriceCalendar)
    }
}
