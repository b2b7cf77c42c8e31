/*
 * Shows a pager of highlight slides, one page per slider entry, each with an icon and a title.
 * instantiateItem inflates and binds a page, adds it to the ViewPager and returns the view itself
 * as the page key. isViewFromObject matches by that view and destroyItem removes it. A button that
 * calls the listener is shown only on the final page.
 */
package com.fenleren.hotels.firstlauncher.root.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemHighlightedBenefitsBinding
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitSlider

class HighlightedBenefitsAdapter(
    private val highlightedBenefits: List<HighlightedBenefitSlider>,
    private val listener: () -> Unit
) : PagerAdapter() {

    /**
     * The key returned by instantiateItem is the page view itself, so a plain equality check links
     * a view to its page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = highlightedBenefits.size

    /**
     * The view must be added to the container here, because PagerAdapter expects instantiateItem
     * to attach the page itself.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate(R.layout.item_highlighted_benefits)
        val binding = ItemHighlightedBenefitsBinding.bind(view)
        val wrapper = binding.highlightedWrapperButton
        wrapper.setOnClickListenerCustom {
            listener()
        }
        val highlightedBenefit = highlightedBenefits[position]
        // A null icon falls back to the placeholder drawable; otherwise the icon value is resolved
        // to a drawable through findIconResourceId.
        highlightedBenefit.icon?.let {
            binding.highlightedBenefitsImage.setImageResource(view.context.findIconResourceId(it))
        } ?: run {
            binding.highlightedBenefitsImage.setImageResource(R.drawable.placeholder_offers_mask)
        }
        with(binding.highlightedBenefitsSubtitle) {
            text = highlightedBenefit.title
        }
        // The button is only shown on the last slide
        wrapper.isVisible = position == highlightedBenefits.size - 1
        container.addView(view)

        return view
    }

    /**
     * The object is the view returned by instantiateItem, so the cast holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

}
