/*
 * Shows the review sort options in a spinner. Each RatingSort value is turned into a localized
 * title through the context's labelManager, for both the closed view and the dropdown rows.
 */
package com.fenleren.hotels.reviews.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.reviews.domain.model.RatingSort

class RatingSortAdapter(
    context: Context,
    resource: Int,
    private val ratingSort: Array<RatingSort>,
) : ArrayAdapter<RatingSort>(context, resource, ratingSort) {

    /**
     * Read once from the constructor context and reused by getTitle for every row.
     */
    private val labelManager = context.labelManager

    override fun getCount() = ratingSort.size

    override fun getItem(position: Int): RatingSort = ratingSort[position]

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = (super.getView(position, convertView, parent) as TextView).apply {
        // Left padding is removed only on the closed view, so its title lines up with the
        // surrounding content.
        setPadding(0, paddingTop, paddingRight, paddingBottom)
        text = getTitle(ratingSort[position])
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = (super.getDropDownView(position, convertView, parent) as TextView).apply {
        text = getTitle(ratingSort[position])
    }

    /**
     * The when expression is exhaustive over the five RatingSort values, so adding a new value
     * will not compile until it gets its own label here.
     */
    private fun getTitle(ratingSort: RatingSort): String = when (ratingSort) {
        RatingSort.highest -> labelManager.getLabel(R.string.appWeHighestReviewsFirst)
        RatingSort.lowest -> labelManager.getLabel(R.string.appWeLowestReviewsFirst)
        RatingSort.newest -> labelManager.getLabel(R.string.appWeNewestReviewsFirst)
        RatingSort.oldest -> labelManager.getLabel(R.string.appWeOldestReviewsFirst)
        RatingSort.answered -> labelManager.getLabel(R.string.appWeAnsweredReviewsFirst)
    }
}
