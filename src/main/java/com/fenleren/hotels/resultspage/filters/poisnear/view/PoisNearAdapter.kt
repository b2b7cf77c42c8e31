/*
 * Renders each point of interest as a row showing its title, with a check icon and bold text when
 * isChecked and no icon and regular text otherwise. Rows index straight into the pois list given
 * at construction. A click hands that row's item to the caller's listener.
 */
package com.fenleren.hotels.resultspage.filters.poisnear.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.PoiNearFilter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemSortByFilterBinding

class PoisNearAdapter(
    private val pois: List<PoiNearFilter>,
    private val listener: (poi: PoiNearFilter) -> Unit
) : RecyclerView.Adapter<PoisNearAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemSortByFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = pois.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.render(pois[holder.bindingAdapterPosition])
    }

    inner class ItemViewHolder(private val binding: ItemSortByFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder and reads the position at click time, so a
         * recycled holder reports the row it currently shows.
         */
        init {
            binding.itemContainer.setOnClickListenerCustom {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder no longer maps to a row, such as during removal, so
                // the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener(pois[position])
                }
            }
        }

        fun render(poiNearFilter: PoiNearFilter) {
            binding.sortByTextView.text = poiNearFilter.poiNear.title

            // Both branches set the icon visibility and the text style, so a recycled holder never
            // keeps the previous row's checked look.
            if (poiNearFilter.isChecked) {
                setChecked()
            }
            else {
                setUnchecked()
            }
        }

        private fun setChecked() {
            binding.sortByImageView.visibility = View.VISIBLE
            TextViewCompat.setTextAppearance(binding.sortByTextView, R.style.RobotoBold_Black_14)
        }

        private fun setUnchecked() {
            // GONE removes the icon from the layout instead of leaving an empty gap.
            binding.sortByImageView.visibility = View.GONE
            TextViewCompat.setTextAppearance(binding.sortByTextView, R.style.Roboto_Gunmetal_14)
        }
    }
}
