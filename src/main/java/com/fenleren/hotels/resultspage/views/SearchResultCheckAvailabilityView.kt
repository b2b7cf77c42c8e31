/*
 * Draws a small Compose block inside a view-based result card. The binding is inflated into this
 * FrameLayout on first use. Both render methods set the content of the same binding component, so
 * each call replaces what the previous one drew. render shows only the action text, while
 * renderForLowest adds a message line above it, chosen from the item.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.SearchResultsCardCheckAvailabilityBinding
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import kotlin.LazyThreadSafetyMode

/**
 * The "check availability" row of a result card, for hotels with no price for the search; the
 * card's holder sets the click.
 */
class SearchResultCheckAvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation waits until the first render call; NONE skips synchronization, since views are
     * used on the main thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardCheckAvailabilityBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(item: ResultViewModel) {
        binding.searchResultsCardCheckAvailabilityComponent.setThemedContent {
            CheckAvailability(message = null)
        }
    }

    /**
     * The lowest-rate search found nothing: says why (a minimum stay not met, or no availability)
     * above the action.
     */
    fun renderForLowest(item: ResultViewModel) {
        // Example: isMinimumLengthMet true picks the no-availability text, and false picks the
        // minimum-nights text.
        val message = if (item.isMinimumLengthMet) R.string.srThereNoAvailability else R.string.srMinimumRequierementsMinNights
        binding.searchResultsCardCheckAvailabilityComponent.setThemedContent {
            CheckAvailability(message = message)
        }
    }
}

@Composable
private fun CheckAvailability(message: Int?) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        // With a null message, only the action line is drawn.
        message?.let {
            Text(text = label(it), style = RadissonHotelTheme.typography.body4)
        }
        // The action label is upper-cased and drawn in the theme's rusty_red color; the tap is
        // handled by the card, not by this text.
        Text(
            text = label(R.string.rdCheckAvailability).uppercase(),
            color = RadissonHotelTheme.colors.rusty_red,
            style = RadissonHotelTheme.typography.body2
        )
    }
}
