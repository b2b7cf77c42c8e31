/*
 * Shows one rating summary row: an image loaded from a path built from the numeric rating, and a
 * name as text. Nothing is inflated until render first reads the binding.
 */
package com.fenleren.hotels.reviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleren.hotels.common.completeImageTripadvisorIndividualUrl
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.databinding.CustomViewReviewTravelerRatingSummaryItemBinding

class TravelerRatingSummaryItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The first read inflates the layout and attaches it to this view. The lazy has no locking, so
     * it must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewReviewTravelerRatingSummaryItemBinding.inflate(
            LayoutInflater.from(this.context),
            this,
            true
        )
    }

    fun render(name: String, rating: Double) {
        binding.travelerRatingSummaryImageView.loadMedia(
            path = completeImageTripadvisorIndividualUrl(rating.toString())
        )
        binding.travelerRatingSummaryTextView.text = name
    }
}
