/*
 * Shows a RecyclerView list of OccupancyTypeModel choices. Each row is either the MORE entry with
 * a fixed label or a summary of rooms, adults and children. The currently selected entry gets a
 * check mark and bold text. A tap reports the item to the listener, records it as the selection
 * and rebinds every row. The selection is held by the adapter and shared by all view holders
 * through the inner class.
 */
package com.fenleren.hotels.occupancy.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.formatOccupancy
import com.fenleren.hotels.databinding.ItemOccupancyListBinding
import com.fenleren.hotels.occupancy.presenter.model.OccupancyTypeModel

/**
 * occupancyTypeSelected may start as null, in which case no row is marked until the first tap.
 */
class OccupancyListAdapter(
    private val listItem: List<OccupancyTypeModel>,
    private var occupancyTypeSelected: OccupancyTypeModel?,
    private val listener: (item: OccupancyTypeModel) -> Unit
) : RecyclerView.Adapter<OccupancyListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemOccupancyListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = listItem.count()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(listItem[position])
    }

    inner class ItemViewHolder(private val binding: ItemOccupancyListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder and looks up the item by the holder's
            // position at tap time, so it stays correct after the holder is rebound to another
            // row.
            binding.root.setOnClickListenerCustom {
                // A tap while the refresh below is still pending has no position and is ignored.
                val item = listItem.getOrNull(bindingAdapterPosition) ?: return@setOnClickListenerCustom
                // The listener runs before the selection changes, so during the call
                // occupancyTypeSelected still holds the previous item.
                listener(item)
                occupancyTypeSelected = item
                // The whole list is rebound because both the previously selected row and the
                // tapped row change appearance.
                notifyDataSetChanged()
            }
        }

        fun bind(item: OccupancyTypeModel) {
            when (item) {
                OccupancyTypeModel.MORE -> {
                    binding.occupancyTextView.text =
                        binding.root.context.getLabelManager().getLabel(R.string.sbMoreOptions)
                }
                else -> {
                    // Every item other than MORE must carry an occupancy; a null one throws here.
                    item.occupancy!!.also {
                        binding.occupancyTextView.text = format(it.rooms, it.adults, it.children)
                    }
                }
            }
            setItemDecoration(item == occupancyTypeSelected)
        }

        private fun setItemDecoration(isSelectedItem: Boolean) {
            binding.occupancyCheckedImageView.visibility =
                if (isSelectedItem) View.VISIBLE else View.GONE
            if (isSelectedItem) {
                TextViewCompat.setTextAppearance(
                    binding.occupancyTextView,
                    R.style.RobotoBold_Black_14
                )
            } else {
                // Rows that are not selected reset the typeface, so a recycled view does not keep
                // the bold style from an earlier bind.
                binding.occupancyTextView.typeface = Typeface.DEFAULT
            }
        }

        private fun format(rooms: Int, adults: Int, children: Int) = buildString {
            // Example: rooms 1 gives "1 ", then the rooms plural for 1, then ", ", before the
            // adults and children text.
            append("$rooms ${itemView.context.getLabelManager().getPlurals(R.string.sbRooms1, rooms)}, ")
            append(itemView.context.getLabelManager().formatOccupancy(adults, children))
        }
    }
}
