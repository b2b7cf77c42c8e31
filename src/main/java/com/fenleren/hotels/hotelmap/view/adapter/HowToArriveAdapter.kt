/*
 * Renders a fixed list of HowToArrive entries, one row each. Every row shows an icon picked by the
 * entry type's name, a title, a subtitle, and a collapsible description hosted in a Compose
 * container. The list is set at construction and never changes, so new data means building a new
 * adapter, as HotelMapActivity does. Each holder reads its description line limit once from an
 * integer resource, which lets the limit differ by resource configuration.
 */
package com.fenleren.hotels.hotelmap.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.extensions.context
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black50
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ItemTransportInfoBinding
import com.fenleren.hotels.hotelmap.domain.HowToArrive

class HowToArriveAdapter constructor(private val itemList: List<HowToArrive>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<HowToArriveAdapter.ItemViewHolder>() {

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches the holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemTransportInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * An empty list yields no rows.
     */
    override fun getItemCount(): Int = itemList.count()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // position always lies within itemList, because getItemCount bounds it.
        holder.bind(itemList[position])
    }

    class ItemViewHolder(private val binding: ItemTransportInfoBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        private val descriptionMaxLines = context.resources.getInteger(
            R.integer.description_transport_info_lines
        )

        fun bind(howToArrive: HowToArrive) = with(binding) {
            transportImageView.setImageResource(
                itemView.context.findIconResourceId((howToArrive.type.name))
            )
            transportTitleTextView.text = howToArrive.title

            transportSubtitleTextView.text = howToArrive.subtitle

            // Set visible on every bind, so a recycled row always shows its description container.
            transportComposeContainer.isVisible = true
            transportComposeContainer.setThemedContent {
                // Holds a single item, built fresh inside the content lambda.
                val collapsibleItemList = CollapsibleItemsState(
                    listOf(
                        CollapsibleItem(
                            howToArrive.description
                        )
                    )
                )
                // maxLines uses the resource value read when the holder was created.
                CollapsibleTextExpanding(
                    state = collapsibleItemList,
                    backgroundColor = RadissonHotelTheme.colors.white,
                    textStyle = RadissonHotelTheme.typography.body2.black50,
                    maxLines = descriptionMaxLines
                )
            }
        }
    }
}
