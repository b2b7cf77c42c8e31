/*
 * Renders the sort-by options as rows. The row whose title matches the selected title gets bold
 * text and a visible icon, and every other row gets regular text with the icon hidden. A tap on a
 * row sends that option's title to the listener supplied by the activity.
 */
package com.fenleren.hotels.resultspage.filters.sortby.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemSortByFilterBinding

/**
 * itemSelected is compared with each option's title, not with its enum name.
 */
class SortByFiltersAdapter(
    private val items: List<ResultPageSortByType>,
    private var itemSelected: String,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<SortByFiltersAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = parent.inflate(R.layout.item_sort_by_filter)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemSortByFilterBinding = ItemSortByFilterBinding.bind(itemView)

        private val sortByTextView = binding.sortByTextView
        private val sortByImageView = binding.sortByImageView

        init {
            itemView.setOnClickListenerCustom {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports the option it currently shows.
                listener.invoke(items[bindingAdapterPosition].title)
            }
        }

        fun bind(item: ResultPageSortByType) {
            sortByTextView.text = itemView.context.getLabelManager().getLabel(item.title)
            // Selection styling runs before the POI check, so the default styling cannot hide the
            // POI row's arrow.
            if (item.title == itemSelected) {
                setSelectedItemDecoration()
            } else {
                setDefaultItemDecoration()
            }
            // The POI distance option always shows a forward arrow
            if(item.name == ResultPageSortByType.DISTANCE_POI.name) {
                sortByImageView.isVisible = true
                // The icon is looked up by its drawable name, RED_RIGHT_ARROW, through
                // findIconResourceId.
                sortByImageView.setImageResource(itemView.context.findIconResourceId(RED_RIGHT_ARROW))
            }
        }

        /**
         * Both styling methods set the icon visibility and the text appearance, so a recycled row
         * never keeps the look of its earlier state.
         */
        private fun setSelectedItemDecoration() {
            sortByImageView.isVisible = true
            TextViewCompat.setTextAppearance(sortByTextView, R.style.RobotoBold_Black_14)
        }

        private fun setDefaultItemDecoration() {
            sortByImageView.isVisible = false
            TextViewCompat.setTextAppearance(sortByTextView, R.style.Roboto_Gunmetal_14)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
