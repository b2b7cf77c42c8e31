/*
 * Binds nearby-hotel cards in a list that seems endless: the adapter reports Int.MAX_VALUE items
 * and maps each position onto the submitted list by remainder, so the hotels repeat in a cycle.
 * The list is submitted once at construction. Each card shows the name, brand icon, image,
 * distance, address and rating image, and sends its button tap to the click callback.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageTripadvisorUrl
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.view.adapter.RecyclerViewAdapter
import com.fenleren.hotels.databinding.ItemHotelNearbyBinding
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel

class NearHotelsAdapter(
    items: List<NearbyHotelViewModel>,
    onClick: (NearbyHotelViewModel) -> Unit
) : RecyclerViewAdapter<NearbyHotelViewModel>() {
    override fun getLayoutId() = R.layout.item_hotel_nearby
    /**
     * The constructor callback becomes the adapter's click handler, which bindView uses for the
     * card button.
     */
    override val onItemClicked = onClick

    init {
        submitList(items)
    }

    /**
     * An effectively unbounded count lets the user scroll on in either direction while getRelative
     * folds each position back into the real list.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE
    /**
     * Folds an adapter position onto the list, e.g. position 7 with 3 hotels gives index 1; the
     * list must hold at least one item, since the remainder of a zero size throws.
     */
    private fun getRelative(relative: Int): Int = relative % currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, getRelative(position))
    }

    override fun bindView(view: View, item: NearbyHotelViewModel) {
        // Binds to the already inflated item view each time, because recycled views reach this
        // method again.
        ItemHotelNearbyBinding.bind(view).apply {
            nearbyHotelName.text = item.name
            nearbyHotelBrand.setImageResource(
                view.context.findIconResourceId(item.brand.name, "rhg_brand_", "_white")
            )
            nearbyHotelImage.render(item.image)
            nearbyHotelDistance.text =
                    item.getDistanceLabel(view.context.getLabelManager())
            nearbyHotelAddress.text = item.address
            // Only the rating image is used here: the text view is hidden and the rating block is
            // forced visible, because a recycled view may have had it hidden.
            nearbyHotelRatting.tripadvisorTexView.visibility = View.GONE
            nearbyHotelRatting.root.visibility = View.VISIBLE
            val bubbleRating = item.rating.bubbleRating
            nearbyHotelRatting.tripadvisorImageView.loadMedia(
                completeImageTripadvisorUrl(bubbleRating.toString())
            )
            // The rating image holds no readable text, so the bubble value is also given to
            // accessibility services through a label.
            nearbyHotelRatting.tripadvisorImageView.contentDescription =
                view.context.getLabelManager().getLabel(
                    R.string.cdTripAdvisorRatingValue, bubbleRating.toString()
                )
            nearbyHotelButton.setOnClickListener {
                onItemClicked.invoke(item)
            }
        }
    }
}
