/*
 * Fills a results-list header with a summary of the current search: location, dates, occupancy and
 * special rate, taken from a SearchPreferences. render builds each text from the preferences and
 * the label manager, writes it into the lazily inflated binding, and attaches click listeners that
 * call the four mutable callback properties.
 */
package com.fenleren.hotels.resultspage.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.formatOccupancy
import com.fenleren.hotels.databinding.ResultsPageListSearchHeaderBinding
import org.koin.core.component.KoinComponent

class ResultsPageListSearchHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated and attached to this view on first access. NONE skips synchronization, so the
     * binding must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ResultsPageListSearchHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    /**
     * Each callback defaults to a no-op. The click lambdas read these properties when clicked, so
     * reassigning them after render still takes effect.
     */
    var onLocationClickListener: () -> Unit = {}
    var onDatesClickListener: () -> Unit = {}
    var onOccupancyClickListener: () -> Unit = {}
    var onSpecialRatesClickListener: () -> Unit = {}

    /**
     * Reading this forces inflation if render has not run yet.
     */
    val searchHeaderLocation: CharSequence
        get() = binding.searchHeaderLocationValue.text

    fun render(preferences: SearchPreferences) {
        // The location is left untouched when neither a destination name nor a coordinate is known
        val destinationName = preferences.destination?.name
        // A destination name takes precedence over a coordinate.
        if (destinationName != null) {
            binding.searchHeaderLocationValue.text = destinationName
        } else if (preferences.coordinate != null) {
            binding.searchHeaderLocationValue.text =
                context.getLabelManager().getLabel(R.string.appBpCurrentLocation)
        }
        // Flexible dates replace the date range entirely. Otherwise check-in and check-out are
        // each formatted with the same pattern and joined by " - ".
        val dates = if (preferences.flexibleDates) {
            context.getLabelManager().getLabel(R.string.appSrFlexibleDates)
        } else {
            "${formatPattern(preferences.checkInDate, "MMM/dd")} - ${formatPattern(preferences.checkOutDate, "MMM/dd")}"
        }
        // For example, numOfRooms 2 gives "2 " plus the plural label chosen for 2, followed by the
        // adults and children text from formatOccupancy.
        val occupancy = "${format(preferences.numOfRooms, R.string.sbRooms1)}, ${formatOccupancy(context.getLabelManager(), preferences.numOfAdults, preferences.numOfChildren)}"
        // A voucher overrides the selected special rate's name.
        val specialRate = if (preferences.hasVoucher) context.getLabelManager().getLabel(R.string.appSrTwoOptionsSelected) else preferences.specialRate.name

        with(binding) {
            searchHeaderDatesValue.text = dates
            searchHeaderSpecialRates.text = specialRate
            searchHeaderOccupancyValue.text = occupancy

            // Listeners are reattached on every render. Dates and location react on both title and
            // value, while occupancy and special rates react only on their value views.
            searchHeaderDatesTitle.setOnClickListener { onDatesClickListener() }
            searchHeaderDatesValue.setOnClickListener { onDatesClickListener() }
            searchHeaderLocationTitle.setOnClickListener { onLocationClickListener() }
            searchHeaderLocationValue.setOnClickListener { onLocationClickListener() }
            searchHeaderOccupancyValue.setOnClickListener { onOccupancyClickListener() }
            searchHeaderSpecialRates.setOnClickListener { onSpecialRatesClickListener() }
        }
    }

    /**
     * The count is prefixed to the plural form the label manager picks for that same count.
     */
    private fun format(value: Int, resource: Int) =
        "$value ${context.getLabelManager().getPlurals(resource, value)}"
}
