/*
 * Vertical list that adds one TravelerRatingSummaryItemCustomView row per sub-rating, each showing
 * that sub-rating's name and rating.
 */
package com.fenleren.hotels.reviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fenleren.hotels.reviews.domain.model.TravelerSubRating

class TravelerRatingSummaryCustomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun render(travelerSubRating: List<TravelerSubRating>) {
        // Rows are appended without clearing, so a second call adds duplicates, and an empty list
        // adds nothing.
        travelerSubRating.forEach {
            addView(getTravelerRatingSummaryView(it.name, it.rating))
        }
    }

    private fun getTravelerRatingSummaryView(name: String, rating: Double): View {
        val view = TravelerRatingSummaryItemCustomView(context)
        view.render(name, rating)
        return view
    }
}
