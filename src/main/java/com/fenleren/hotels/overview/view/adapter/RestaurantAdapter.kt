/*
 * Lists restaurants in a RecyclerView, with each holder rendering the name, photo, opening hours
 * and description of one Restaurant. Whether a restaurant has a code decides the row's layout.
 * With a code, the description and button show, hours are clipped to two lines, and a tap reports
 * the code and display URL to onRestaurantClicked. Without a code, a tap does nothing.
 */
package com.fenleren.hotels.overview.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.dispose
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemRestaurantBinding

class RestaurantAdapter(
    internal val onRestaurantClicked: (String, String?) -> Unit,
    private val restaurants: List<Restaurant>
) : RecyclerView.Adapter<RestaurantAdapter.RestaurantHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantAdapter.RestaurantHolder {
        val binding =
            ItemRestaurantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RestaurantHolder(binding)
    }

    override fun getItemCount(): Int {
        return restaurants.size
    }

    override fun onBindViewHolder(holder: RestaurantAdapter.RestaurantHolder, position: Int) {
        holder.render(restaurants[position])
    }

    inner class RestaurantHolder(private val binding: ItemRestaurantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun render(restaurant: Restaurant) {
            val displayUrl = restaurant.image?.displayUrl
            with(binding) {
                restaurantNameTextView.text = restaurant.name
                // Without a URL, any pending load is disposed and the drawable is cleared, so a
                // recycled holder does not keep showing the previous restaurant's photo.
                if (displayUrl != null) {
                    restaurantPhotoImageView.loadMedia(
                        path = completeImageUrl(url = displayUrl),
                        holder = R.drawable.ic_place_holder,
                        error = R.drawable.place_holder_error
                    )
                } else {
                    restaurantPhotoImageView.dispose()
                    restaurantPhotoImageView.setImageDrawable(null)
                }
                // Hours are joined one per line; an empty list hides both the hours text and its
                // label.
                restaurantHoursTextView.text = restaurant.getRestaurantHours().joinToString("\n")
                restaurantHoursTextView.isVisible = restaurant.getRestaurantHours().isNotEmpty()
                restaurantHoursLabel.isVisible = restaurant.getRestaurantHours().isNotEmpty()
                root.setOnClickListenerCustom { restaurant.code?.let { onRestaurantClicked(it, displayUrl) } }
                restaurantDescTextView.apply {
                    // The text is cleared first so that a recycled row whose restaurant has no
                    // description does not keep the earlier HTML.
                    text = null
                    restaurant.description?.let { setHtml(it) }
                    isVisible = restaurant.code != null

                }
                restaurantButtonTextView.isVisible = restaurant.code != null
                // For example, a restaurant without a code shows all of its hours, however many
                // lines they take.
                restaurantHoursTextView.maxLines = if (restaurant.code != null) 2 else Int.MAX_VALUE
            }
        }
    }
}
