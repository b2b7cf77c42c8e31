/*
 * Builds one ViewPager page per highlighted service. Each page is inflated, bound to the service's
 * image, title, subtitle and description, and added to the container; destroyItem removes it
 * again. The inflated view doubles as the page key that isViewFromObject matches. Unlike the
 * awards pager, the image path goes to loadMedia exactly as stored, without completeImageUrl.
 */
package com.fenleren.hotels.overview.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.underLine
import com.fenleren.hotels.databinding.ItemHighlightedServiceBinding
import com.fenleren.hotels.overview.domain.HighlightedService

class HighlightedServicePageAdapter(private val highlightedServices: List<HighlightedService>) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = highlightedServices.size

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = container.inflate(R.layout.item_highlighted_service)
        val binding = ItemHighlightedServiceBinding.bind(view)

        val highlightedService = highlightedServices[position]
        with(binding) {
            // The "view more" text is underlined on every page, whatever the service holds.
            highlightedServiceViewMoreTextView.underLine()
            highlightedService.image?.url?.let {
                highlightedServiceImageView.loadMedia(
                    path = it
                )
            }
            // The title is always assigned, while a null subtitle or description keeps whatever
            // text the layout already has.
            highlightedServiceTitleTextView.text = highlightedService.title

            highlightedService.subtitle?.let {
                highlightedServiceSubtitleTextView.text = it
            }
            highlightedService.description?.let {
                highlightedServiceDescriptionTextView.text = it
            }
        }

        container.addView(binding.root)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
