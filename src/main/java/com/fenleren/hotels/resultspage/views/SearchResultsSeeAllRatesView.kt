/*
 * Shows a see-all-rates card whose message depends on why no rate is listed: render reveals either
 * the no-available-rooms text or the rate-not-offered text for the given type.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.fenleren.hotels.databinding.SearchResultsCardSeeAllRatesBinding
import kotlin.LazyThreadSafetyMode

class SearchResultsSeeAllRatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardSeeAllRatesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Exactly one text is visible after each call, since each visibility compares the type with a
     * different enum value.
     */
    fun render(viewType: SeeAllRatesViewType) {
        with(binding) {
            searchResultsSeeNoAvailableRoomsText.isVisible =
                viewType == SeeAllRatesViewType.NO_ROOM_AVAILABLE
            searchResultsSeeRateNotOfferedText.isVisible =
                viewType == SeeAllRatesViewType.RATE_NOT_OFFERED
        }
    }

    enum class SeeAllRatesViewType {
        NO_ROOM_AVAILABLE,
        RATE_NOT_OFFERED
    }
}
