/*
 * Binds a list of per-room prices to RecyclerView rows. Each room has a main price row, an
 * optional green housekeeping row and a container of other selected upsells. For every bind, the
 * adapter first calls render, which fills the main row and hides and clears the optional rows. It
 * then fills only the optional rows the room needs. This reset is needed because holders are
 * reused for other rooms. All rows of a room share a background colour that alternates by room
 * index. Labels come from a LabelManager that Koin injects.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.common.extensions.visible
import com.fenleren.hotels.common.domain.RoomPricing
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.domain.StayOptionsPrice
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.view.components.PriceDetailView
import com.fenleren.hotels.databinding.PricesPerRoomViewHolderBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.LabelManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PricesPerRoomAdapter : RecyclerView.Adapter<PricesPerRoomAdapter.PriceDetailViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * itself.
     */
    var prices: List<RoomPricing> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceDetailViewHolder {
        val binding = PricesPerRoomViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PriceDetailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onBindViewHolder(holder: PriceDetailViewHolder, position: Int) {
        // render must run first: it resets the optional rows, so a reused holder does not keep the
        // green housekeeping or upsell rows of an earlier room.
        prices[position].let { pricing ->
            holder.render(pricing, position)

            // Only the first green housekeeping option is shown, in its own dedicated row.
            pricing.upsellings.find { it.type == StayOptionType.GREEN_HOUSEKEEPING }?.let {
                holder.renderGreenHousekeeping(it, position)
            }

            // Green housekeeping is left out here because it already has its own row, and UNKNOWN
            // types are never shown. If renderUpsellings is not called, the container stays hidden
            // from render.
            val upsells = pricing.upsellings
                .filter { it.type !in listOf(StayOptionType.GREEN_HOUSEKEEPING, StayOptionType.UNKNOWN) }
                .takeIfNotEmpty()

            upsells?.let { holder.renderUpsellings(it, position) }
        }
    }

    /**
     * Displays a price detail for a room.
     *
     * @param binding generated binding class
     */
    class PriceDetailViewHolder(private val binding: PricesPerRoomViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root), KoinComponent {

        /**
         * Resolved lazily through Koin the first time a label is needed.
         */
        private val labelManager by inject<LabelManager>()

        /**
         * Displays a price detail for a room.
         *
         * @param price contains the detail of the total price for the given room
         * @param roomPosition contains the room position [0..n]
         */
        fun render(price: RoomPricing, roomPosition: Int) {
            binding.pricePerRoomRoomRow.apply {
                // The label gets the room number counted from 1, so position 0 shows room 1.
                text = labelManager.getLabel(
                    resourceId = R.string.bmdPricePerRoom,
                    roomPosition + 1
                )
                setPrice(price.format())
                // Even and odd room positions get different backgrounds. The extra rows of a room
                // reuse the same flag so they match its main row.
                toggleBackgroundColor(roomPosition % 2 == 0)
            }
            binding.greenHouseKeepingRow.isVisible = false
            binding.upsellingRowsContainer.apply {
                removeAllViews()
                isVisible = false
            }
        }

        /**
         * Displays the green housekeeping details for a room.
         *
         * @param stayOption contains the detail of the green housekeeping for the given room
         * @param roomPosition contains the room position [0..n]
         */
        fun renderGreenHousekeeping(stayOption: StayOptionsPrice, roomPosition: Int) {
            binding.greenHouseKeepingRow.apply {
                text = stayOption.description
                setPrice(stayOption.price.format())
                toggleBackgroundColor(roomPosition % 2 == 0)
                visible()
            }
        }

        /**
         * @param upsells list of upselling that user selected when booking.
         * @param roomPosition contains the room position [0..n]
         */
        fun renderUpsellings(upsells: List<StayOptionsPrice>, roomPosition: Int) {
            binding.upsellingRowsContainer.apply {
                isVisible = upsells.isNotEmpty()
                // Clearing first stops rows from being added twice when the holder is bound again.
                removeAllViews()

                upsells.forEachIndexed { _, price ->
                    PriceDetailView(binding.root.context).apply {
                        text = price.toDescriptionWithQuantity()
                        setPrice(price.price.format())
                        toggleBackgroundColor(roomPosition % 2 == 0)
                        showPaddingStart(true)

                        binding.upsellingRowsContainer.addView(this)
                    }
                }
            }
        }

        fun RoomPricing.format(): String {
            // With 500 points and an amount of 20, the text is the points, then " + ", then the
            // cash amount. With 500 points and a null or zero amount, it shows the points only.
            // With null points, it shows the cash price. With 0 points and a positive amount, the
            // first branch leaves only the cash amount.
            return when {
                points != null && (price.amount ?: 0f) > 0f -> formatPointsAndCash(binding.root.context)
                points != null && points > 0 -> binding.root.context.formatPoints(points)
                else -> price.format()
            }
        }

        private fun RoomPricing.formatPointsAndCash(context: Context): String {
            // The points and the " + " separator are added only when points is positive.
            return "${if (points != null && points > 0) context.formatPoints(points).plus(" + ") else ""}${price.formattedAmount}"
        }

        private fun StayOptionsPrice.toDescriptionWithQuantity(): String {
            // The quantity suffix appears only when stock management is on and more than one unit
            // was chosen: a quantity of 3 gives the description followed by " x3".
            if (FeatureFlags.ENABLE_STOCK_MANAGEMENT && quantity > 1) {
                return "$description x$quantity"
            }
            return description
        }
    }
}
