/*
 * Shows a RecyclerView of destination names that is generic over the item type. Subclasses supply
 * how to get a row's name and what to do on a tap. OfferCountryListAdapter and
 * OfferCityListAdapter fix the item type to countries and cities, and both use the item's name.
 */
package com.fenleren.hotels.offers.destination.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemOfferDestinationListBinding
import com.fenleren.hotels.offers.root.domain.OfferFilterCity

/**
 * A list of offer destinations by name; a tap on a row hands its item to the listener.
 */
abstract class OfferDestinationListAdapter<T>(
    private val name: (T) -> String,
    private val listener: (T) -> Unit,
) : RecyclerView.Adapter<OfferDestinationListAdapter<T>.ItemViewHolder>() {

    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = items
        // Replaces the whole list and redraws every row, with no diff.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemOfferDestinationListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.nameTextView.text = name(items[position])
    }

    inner class ItemViewHolder(val binding: ItemOfferDestinationListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The item is looked up at click time through bindingAdapterPosition, so a recycled
            // holder reports its current row. getOrNull drops clicks while the position is
            // NO_POSITION (-1) or past the end of the list.
            binding.root.setOnClickListenerCustom { items.getOrNull(bindingAdapterPosition)?.let(listener) }
        }
    }
}

class OfferCountryListAdapter(listener: (CountryWithCities) -> Unit) :
    OfferDestinationListAdapter<CountryWithCities>({ it.name }, listener)

class OfferCityListAdapter(listener: (OfferFilterCity) -> Unit) :
    OfferDestinationListAdapter<OfferFilterCity>({ it.name }, listener)
