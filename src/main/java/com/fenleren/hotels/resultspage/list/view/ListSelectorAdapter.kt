/*
 * Recycler adapter for a single-choice list of strings that marks the chosen row itself and
 * reports each tap as an index through the callback.
 */
package com.fenleren.hotels.resultspage.list.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.SimpleListItemBinding

class ListSelectorAdapter(private val options: List<String>, private val callback: (Int) -> Unit) :
    RecyclerView.Adapter<ListSelectorAdapter.ItemViewHolder>() {

    /**
     * -1 means no row is chosen, so at first every row is drawn plain.
     */
    var currentSelection = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(SimpleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = options.size

    inner class ItemViewHolder(private val binding: SimpleListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Both branches set the typeface and background because recycled views may still carry
            // the other row state.
            if (position == currentSelection) {
                binding.optionValue.setTypeface(binding.optionValue.typeface, Typeface.BOLD)
                binding.root.setBackgroundResource(R.color.very_light_purple)
            } else {
                binding.optionValue.setTypeface(Typeface.DEFAULT)
                binding.root.setBackgroundResource(0)
            }

            binding.optionValue.text = options[position]
            // The captured position is stored, and every row is redrawn so the old choice loses
            // its bold style before the index is reported.
            binding.root.setOnClickListener {
                currentSelection = position
                notifyDataSetChanged()
                callback(currentSelection)
            }
        }
    }
}
