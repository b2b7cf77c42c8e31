/*
 * Feeds a ViewPager with one ImageView per media item. Each view is created when the pager asks
 * for its page and removed when the pager discards it. The page view itself serves as the key
 * object, so isViewFromObject just compares the view with that object.
 */
package com.fenleren.hotels.offers.multiofferdetail.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.extensions.loadMedia

/**
 * One page per header image of an offer, from a list fixed at construction.
 */
class OfferPageAdapter(private val media: List<ExternalMedia>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = media.size

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val image = ImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = media[position].altText
            // The alt text and the URL come from the same media entry, so the description matches
            // the image loaded.
            loadMedia(media[position].url)
        }
        container.addView(image)
        // Returning the view makes it the page key that destroyItem later casts back and removes.
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
