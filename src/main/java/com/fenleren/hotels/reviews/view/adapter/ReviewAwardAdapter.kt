/*
 * Lists TripAdvisor awards in a RecyclerView, one row per award, showing its image from a
 * completed image URL and its description text. The adapter inflates item_reviews_award rows and
 * hands each award to its holder's render method.
 */
package com.fenleren.hotels.reviews.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.databinding.ItemReviewsAwardBinding
import com.fenleren.hotels.reviews.domain.model.TripAdvisorAward

class ReviewAwardAdapter(
    private val tripAdvisorAward: List<TripAdvisorAward>
) : RecyclerView.Adapter<ReviewAwardAdapter.TripAdvisorAwardHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripAdvisorAwardHolder {
        // The layout is inflated here and bound to ItemReviewsAwardBinding inside the holder, so
        // the layout and the binding class must match.
        return TripAdvisorAwardHolder(parent.inflate(R.layout.item_reviews_award))
    }

    override fun getItemCount() = tripAdvisorAward.size

    override fun onBindViewHolder(holder: TripAdvisorAwardHolder, position: Int) {
        holder.render(tripAdvisorAward[position])
    }

    inner class TripAdvisorAwardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding and view references are resolved once per holder and reused on every render
         * as rows are recycled.
         */
        private val binding = ItemReviewsAwardBinding.bind(itemView)
        private val descriptionAwardTextView = binding.descriptionAwardTextView
        private val awardImageView = binding.awardImageView

        fun render(tripAdvisorAward: TripAdvisorAward) {
            awardImageView.loadMedia(
                completeImageUrl(path = tripAdvisorAward.image)
            )
            descriptionAwardTextView.text = tripAdvisorAward.description
        }
    }
}
