/*
 * Builds a vertical list of rating rows, one for each TravelerRating. Each row shows a label for
 * the rating type, the vote count, and a bar whose width is that row's share of all votes. render
 * first stores the sum of all counts in totalVotes, then inflates and adds the rows. Because of
 * that order, every share is measured against the whole list.
 */
package com.fenleren.hotels.reviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.view.components.PercentageBarView
import com.fenleren.hotels.data.entity.RatingTypeEntity
import com.fenleren.hotels.reviews.domain.model.TravelerRating

class TravelerRatingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shared between render and getPercent, so it must be set before any row is built.
     */
    private var totalVotes: Float = 0F

    init {
        orientation = VERTICAL
    }


    fun render(travelerRatings: List<TravelerRating>) {
        totalVotes = travelerRatings.sumBy { it.count }.toFloat()
        // Rows are appended after any existing children; earlier rows stay in place.
        travelerRatings.forEach { addView(getTravelerRatingView(it)) }
    }

    private fun getTravelerRatingView(travelerRating: TravelerRating): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.traveler_rating_row, null)

        rootView.findViewById<TextView>(R.id.titleRateTextView).text =
            rootView.context.getLabelManager().getLabel((getResourceByType(travelerRating.ratingType)))
        rootView.findViewById<TextView>(R.id.numberRateTextView).text =
            travelerRating.count.toString()

        rootView.findViewById<PercentageBarView>(R.id.percentBarView)
            .setMatchConstraintPercentWidth(getPercent(travelerRating.count))

        return rootView
    }

    private fun getPercent(count: Int): Float {
        // Example: counts 3, 1 and 0 give totalVotes 4, so the bars get 0.75, 0.25 and 0. An empty
        // or all-zero list yields 0 instead of dividing by zero.
        return if (this.totalVotes == 0F) 0F else count / this.totalVotes
    }

    private fun getResourceByType(ratingType: RatingTypeEntity): Int {
        // The when has no else branch, so every RatingTypeEntity value needs its own string
        // resource here.
        return when (ratingType) {
            RatingTypeEntity.AVERAGE -> R.string.weAverage
            RatingTypeEntity.EXCELLENT -> R.string.weExcellent
            RatingTypeEntity.VERYGOOD -> R.string.weVeryGood
            RatingTypeEntity.POOR -> R.string.wePoor
            RatingTypeEntity.TERRIBLE -> R.string.weTerrible
        }
    }

}
