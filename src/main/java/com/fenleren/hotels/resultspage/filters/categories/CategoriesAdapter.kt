/*
 * Renders a fixed list of category filters in a RecyclerView, each item showing the category's
 * icon, its name and a selector marker whose visibility and text style follow isChecked. Clicking
 * an item flips the marker and text style on the spot, then passes the category at that position
 * to the caller's listener. The adapter never writes isChecked, so stored state shows only when
 * items are bound again.
 */
package com.fenleren.hotels.resultspage.filters.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemCircleOfferCategoryBinding
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter

class CategoriesAdapter(
    private val categories: List<CategoryFilter>,
    private val listener: (CategoryFilter) -> Unit,
) : RecyclerView.Adapter<CategoriesAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = ItemCircleOfferCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.render(categories[position])

    inner class ItemViewHolder(private val binding: ItemCircleOfferCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Toggle the selection look right away, then report the clicked category
            binding.categoryItemContainer.setOnClickListenerCustom {
                with(binding) {
                    TextViewCompat.setTextAppearance(
                        categoryNameTextView,
                        if (selectorImageView.isVisible) R.style.Roboto_Gunmetal_12 else R.style.RobotoBold_RustyRed_12
                    )
                    selectorImageView.isVisible = !selectorImageView.isVisible
                    // The position is read at click time because a holder is reused for different
                    // rows.
                    listener(categories[bindingAdapterPosition])
                }
            }
        }

        fun render(category: CategoryFilter) = with(binding) {
            // categoryType must not be null or the !! throws; the check also lets the next line
            // read name directly.
            categoryImageView.setImageResource(itemView.context.findIconResourceId(category.categoryType!!.code, HOTEL_CATEGORY_PATTERN))
            categoryNameTextView.text = category.categoryType.name
            selectorImageView.isVisible = category.isChecked
            TextViewCompat.setTextAppearance(
                categoryNameTextView,
                if (category.isChecked) R.style.RobotoBold_RustyRed_12 else R.style.Roboto_Gunmetal_12
            )
        }
    }
}
