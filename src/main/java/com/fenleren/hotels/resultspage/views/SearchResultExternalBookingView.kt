/*
 * Card view that hosts a Compose external-booking component and passes taps back together with the
 * item it was rendered for.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.SearchResultsCardExternalBookingBinding
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel

internal class SearchResultExternalBookingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access; NONE skips locking, since views are
     * used on the main thread.
     */
    private val binding: SearchResultsCardExternalBookingBinding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardExternalBookingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(item: ResultViewModel, onExternalBooking: (ResultViewModel) -> Unit) {

        // The click lambda captures this render's item, so a tap reports the item that was passed
        // to the latest render call.
        binding.searchResultsCardExternalBookingComponent.setThemedContent {
            SearchResultExternalBookingComponent {
                onExternalBooking(item)
            }
        }
    }
}
