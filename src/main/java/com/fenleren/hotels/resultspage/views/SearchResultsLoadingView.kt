/*
 * Shows a shimmer placeholder card while results load. Building the view inflates its layout and
 * starts the animation at once.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.databinding.SearchResultsCardLoadingBinding

class SearchResultsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reading binding here is what triggers the inflation.
     */
    init {
        binding.searchResultShimmerViewContainer.startShimmer()
    }
}
