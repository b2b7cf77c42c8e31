/*
 * Renders destination search entries in a RecyclerView, drawing live suggestions
 * (DestinationCurrentSearch) and past searches (DestinationHistorySearch) in one shared row
 * layout. Data enters through the observable items property, and bind picks a renderer by the
 * item's subtype. Clicks are resolved against items when they happen, not when the row is bound.
 * Both renderers first hide the history-only rows, because a recycled holder may still show
 * another item's date, rooms or rate.
 */
package com.fenleren.hotels.searchbar.destination.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemDestinationListBinding
import org.threeten.bp.LocalDate
import kotlin.properties.Delegates

class DestinationListAdapter(
    listItem: List<DestinationSearch>,
    private val listener: (DestinationSearch) -> Unit
) :
    RecyclerView.Adapter<DestinationListAdapter.ItemViewHolder>() {

    /**
     * Only assigning a new list triggers notifyDataSetChanged, which rebinds every visible row.
     * Changing the contents of the current list in place is not observed.
     */
    var items: List<DestinationSearch> by Delegates.observable(listItem) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches the returned row itself; attaching
        // it here would add the view to its parent twice.
        val binding = ItemDestinationListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(private val binding: ItemDestinationListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click handler is installed once per holder instead of in bind. It looks up the item
         * at click time by bindingAdapterPosition, and getOrNull drops clicks made while the
         * position is NO_POSITION (-1) or out of range.
         */
        init {
            binding.destinationContainer.setOnClickListenerCustom {
                items.getOrNull(bindingAdapterPosition)?.let(listener)
            }
        }

        fun bind(item: DestinationSearch) {
            when (item) {
                is DestinationCurrentSearch -> renderCurrentSearch(item)
                is DestinationHistorySearch -> renderHistorySearch(item)
            }
        }

        /**
         * Current searches show the location line whenever a location exists; if state is null,
         * country is used instead, so city Lyon with country France gives "Lyon, France".
         */
        private fun renderCurrentSearch(item: DestinationCurrentSearch) {
            hideHistorySearchViews()
            binding.nameTextView.text = item.name
            with(binding.locationLabelTextView) {
                item.location?.let {
                    binding.locationLabelTextView.text = "${it.city}, ${it.state ?: it.country}"
                    isVisible = true
                } ?: run {
                    isVisible = false
                }
            }
            // The icon follows the destination type; PLACE and POI share the pin drawable.
            binding.rateTypeCheckedImageView.setImageResource(
                when (item.type) {
                    DestinationType.HOTEL -> R.drawable.ic_bed
                    DestinationType.CITY -> R.drawable.ic_city_destination
                    DestinationType.AIRPORT -> R.drawable.ic_plane_icon
                    DestinationType.PLACE,
                    DestinationType.POI -> R.drawable.ic_pin_old
                    else -> -1
                }
            )
        }

        /**
         * Unlike current searches, the location line here appears only for HOTEL entries. Other
         * types hide it even when a location is present.
         */
        private fun renderHistorySearch(item: DestinationHistorySearch) {
            // Reset views that are only shown conditionally, since holders get rebound
            hideHistorySearchViews()
            binding.nameTextView.text = item.name
            with(binding.locationLabelTextView) {
                item.location
                    ?.takeIf { item.type == DestinationType.HOTEL }
                    ?.let {
                        binding.locationLabelTextView.text = "${it.city}, ${it.state ?: it.country}"
                        isVisible = true
                    } ?: run {
                    isVisible = false
                }
            }
            // Flexible dates take priority over the stored dates. Otherwise the range is shown
            // only when checkIn is today or later, so a search that started yesterday leaves the
            // date row hidden from the earlier reset.
            if (item.flexibleDates) {
                binding.recentSearchDate.text =
                    itemView.context.getLabelManager().getLabel(R.string.appSrFlexibleDates)
                binding.recentSearchDate.isVisible = true
            } else if (item.checkIn >= LocalDate.now()) {
                binding.recentSearchDate.text =
                    "${item.checkIn.formatDate()} - ${item.checkOut.formatDate()}"
                binding.recentSearchDate.isVisible = true
            }
            binding.recentSearchRoomsInfo.text =
                item.occupancy.formatRooms(itemView.context.getLabelManager())
            binding.recentSearchRoomsInfo.isVisible = true
            // The rate row appears only for a non-Lowest rate type and shows that enum constant's
            // name as it stands.
            if (item.rateSearchType != RateSearchType.Lowest) {
                binding.recentSearchRate.text = item.rateSearchType.name
                binding.recentSearchRate.isVisible = true
            }
            binding.rateTypeCheckedImageView.setImageResource(
                when (item.type) {
                    DestinationType.HOTEL -> R.drawable.ic_bed
                    DestinationType.CITY -> R.drawable.ic_city_destination
                    DestinationType.AIRPORT -> R.drawable.ic_plane_icon
                    DestinationType.PLACE,
                    DestinationType.POI -> R.drawable.ic_pin_old
                    else -> -1
                }
            )
        }

        private fun hideHistorySearchViews() {
            binding.recentSearchDate.isVisible = false
            binding.recentSearchRoomsInfo.isVisible = false
            binding.recentSearchRate.isVisible = false
        }

        private fun LocalDate.formatDate(): String = formatPattern("dd LLL")
    }
}
