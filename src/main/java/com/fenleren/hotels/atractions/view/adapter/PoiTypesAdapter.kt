/*
 * Adapter for a ListView-style list that shows one filter row per POI type. It highlights the row
 * whose type name equals poiTypeSelected and passes the tapped row's PoiTypeEnum to listener.
 * getView reuses rows through a ViewHolder stored in the view's tag. render resets the row's
 * colours and then applies the highlight again. refresh replaces both the list and the selection,
 * then calls notifyDataSetChanged so the rows are drawn again.
 */
package com.fenleren.hotels.atractions.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.domain.models.PoiType
import com.fenleren.hotels.common.domain.PoiTypeEnum
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemPoiTypeFilterBinding

class PoiTypesAdapter(
    private var poiTypes: List<PoiType>,
    private var poiTypeSelected: String? = null,
    internal val listener: (poiTypeHolder: PoiTypeEnum) -> Unit
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return poiTypes.size
    }

    override fun getItem(position: Int): PoiType {
        return poiTypes[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder
        // Only a newly inflated row gets a new holder stored in its tag, and a recycled
        // convertView already carries one.
        val rowView: View = convertView ?: parent.inflate(R.layout.item_poi_type_filter).apply {
            holder = ViewHolder(this)
            tag = holder
        }
        // The holder is read back from the tag in both cases, so new and recycled rows follow the
        // same render path.
        holder = rowView.tag as ViewHolder
        holder.render(getItem(position))
        return rowView
    }

    fun refresh(poiTypes: List<PoiType>, poiTypeSelected: String?) {
        this.poiTypes = poiTypes
        this.poiTypeSelected = poiTypeSelected
        notifyDataSetChanged()
    }

    inner class ViewHolder(val itemView: View) {
        private val binding: ItemPoiTypeFilterBinding = ItemPoiTypeFilterBinding.bind(itemView)
        /**
         * render sets this on every bind, and the click listener reads it at tap time, so a
         * recycled row reports the type it shows now.
         */
        private lateinit var poiType: PoiType
        private val iconImageView: ImageView = binding.poiTypeImageView
        private val nameTextView: TextView = binding.poiTypeTextView

        init {
            itemView.setOnClickListenerCustom {
                listener(poiType.type)
            }
        }

        fun render(poiType: PoiType) {
            // A recycled row may still have the highlight from its previous position, so the
            // colours go back to grey before the new selection is checked.
            reset()
            this.poiType = poiType
            itemView.context.findIconResourceId(poiType.type.name, "poi_").let {
                if (it != 0)
                    iconImageView.setImageResource(it)
            }
            nameTextView.text = poiType.name
            changeColorPoiTypeSelected(poiType.type.name)
        }

        private fun changeColorPoiTypeSelected(poiTypeHolder: String) {
            // When nothing is selected (null), no row is highlighted. Otherwise the match compares
            // strings against the enum constant's name, the same value that render passes in.
            poiTypeSelected?.let {
                if (it == poiTypeHolder) {
                    nameTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.rusty_red))
                    iconImageView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.rusty_red))
                }
            }
        }

        private fun reset() {
            nameTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.brownish_grey))
            iconImageView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.brownish_grey))
        }
    }
}
