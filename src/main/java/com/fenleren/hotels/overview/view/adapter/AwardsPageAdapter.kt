/*
 * Builds one ViewPager page per award. Each page is inflated from the award layout, filled from
 * the award's image, name and description, and added to the container; destroyItem later removes
 * it. The inflated view itself is returned as the page key, which is why isViewFromObject only
 * compares the view with that object.
 */
package com.fenleren.hotels.overview.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.databinding.ItemAwardBinding
import com.fenleren.hotels.overview.domain.Award

class AwardsPageAdapter(private val awards: List<Award>): PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = awards.size

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = container.inflate(R.layout.item_award)
        val binding = ItemAwardBinding.bind(view)

        val awards = awards[position]
        // The image URL is passed through completeImageUrl before loading; a null image, name or
        // description leaves the layout's default content in place.
        awards.image?.url?.let {
            binding.awardImageView.loadMedia(completeImageUrl(it))
        }

        awards.name?.let {
            binding.awardTitleTexView.text = it
        }
        awards.description?.let {
            binding.awardDescriptionTextView.text = it
        }

        container.addView(binding.root)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
