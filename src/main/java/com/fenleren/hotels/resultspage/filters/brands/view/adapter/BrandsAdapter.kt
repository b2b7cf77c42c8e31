/*
 * Renders each BrandFilter as a row with an icon, a title and a selection mark. A tap flips the
 * mark and the title style on the row itself, then passes that brand to the listener. The adapter
 * never changes the list or isChecked, so rebinding a row restores the state stored in its
 * BrandFilter.
 */
package com.fenleren.hotels.resultspage.filters.brands.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.domain.enums.getIcon
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemCircleBrandBinding

/**
 * The list is fixed at construction and there is no update path; new data needs a new adapter.
 */
class BrandsAdapter(
    private val brands: List<BrandFilter>,
    private val listener: (BrandFilter) -> Unit
) : RecyclerView.Adapter<BrandsAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemCircleBrandBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = brands.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.render(brands[position])
    }

    inner class ItemViewHolder(
        private val binding: ItemCircleBrandBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Toggle the selection mark locally, then notify the listener
            binding.brandItemContainer.setOnClickListenerCustom {
                // A visible mark becomes GONE; a GONE or INVISIBLE mark becomes VISIBLE.
                with(binding.selectorImageView) { visibility = if (!isVisible) View.VISIBLE else View.GONE }
                TextViewCompat.setTextAppearance(
                    binding.brandNameTextView,
                    getSelectorStyle(binding.selectorImageView.isVisible)
                )
                // The brand is looked up by the holder's current position at click time, because
                // holders are reused for different rows.
                listener(brands[bindingAdapterPosition])
            }
        }

        fun render(brand: BrandFilter) {
            with(binding) {
                brandImageView.setImageResource(brand.brandType.getIcon(root.context))
                brandNameTextView.text = brand.brandType.title
                // This overrides any earlier local toggle whenever the holder is rebound.
                selectorImageView.visibility = if (brand.isChecked) View.VISIBLE else View.GONE
                TextViewCompat.setTextAppearance(brandNameTextView, getSelectorStyle(brand.isChecked))
            }
        }

        /**
         * Checked rows get the bold RustyRed 12 style; unchecked rows get the regular Gunmetal 12
         * style.
         */
        @StyleRes
        fun getSelectorStyle(isChecked: Boolean): Int =
            if (isChecked) R.style.RobotoBold_RustyRed_12
            else R.style.Roboto_Gunmetal_12
    }

}
