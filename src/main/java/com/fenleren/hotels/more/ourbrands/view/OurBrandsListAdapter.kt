/*
 * Shows each brand as a list row with a hotel photo, a brand logo and its title, and passes a
 * tapped brand to the supplied listener. The list is submitted once at construction, and each row
 * is filled in bindView.
 */
package com.fenleren.hotels.more.ourbrands.view

import android.view.View
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.view.adapter.RecyclerViewAdapter
import com.fenleren.hotels.databinding.ItemOurBrandBinding
import com.fenleren.hotels.more.ourbrands.domain.BrandDetail

class OurBrandsListAdapter(ourBrands: List<BrandDetail>, clickListener: (BrandDetail) -> Unit) :
    RecyclerViewAdapter<BrandDetail>() {
    init {
        submitList(ourBrands)
    }

    override fun getLayoutId() = R.layout.item_our_brand
    override val onItemClicked: ((BrandDetail) -> Unit)  = clickListener

    override fun bindView(view: View, item: BrandDetail) {

        ItemOurBrandBinding.bind(view).apply {
            // The relative image URL is completed first, and the same error placeholder drawable
            // is passed for both drawable arguments.
            hotelImageView.loadMedia(
                completeImageUrl(url = item.image.displayUrl),
                R.drawable.place_holder_error,
                R.drawable.place_holder_error
            )
            // The logo icon is looked up by the logo name wrapped in a fixed prefix and suffix.
            brandImageView.setImageResource(this.root.context.findIconResourceId(item.logo.name,
                "rhg_brand_", "_white"))
            hotelNameTextView.text = item.title
        }
    }
}
