/*
 * Feeds a RecyclerView for the offers deal page as an optional header row built from offersExtra,
 * then one row per entry in items, then a spinner row while isLoading is true. Setting isLoading
 * or offersExtra, or calling updateItems, redraws the whole list, and the header offset shifts
 * each offer row's position. Offer rows send their book and details taps to the constructor
 * callbacks. The header shows a collapsible summary and the deals-page property messages, whose
 * link taps go to onLinkClicked.
 */
package com.fenleren.hotels.specialoffers.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.common.domain.PropertyPageNames
import com.fenleren.hotels.common.domain.getPropertyMessages
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.getSpinnerImagePath
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ExperienceOfferComponentBinding
import com.fenleren.hotels.databinding.ExperienceOfferHeaderComponentBinding
import com.fenleren.hotels.databinding.ItemLoadSpinnerBinding

/**
 * View type codes shared by getItemViewType and onCreateViewHolder, where any code other than
 * header or item inflates the spinner.
 */
const val HEADER_VIEW_TYPE = 0
const val ITEM_VIEW_TYPE = 1
const val LOADING_VIEW_TYPE = 2
/**
 * Line limit for the header's collapsed description.
 */
const val DEFAULT_LINES = 6

class OffersDealPageAdapter(
    private val onMoreDetailsClicked: (FullOffer) -> Unit,
    private val onBookNowClicked: (FullOffer) -> Unit,
    private val onLinkClicked: (url: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Each offer counts as one row, and the header and spinner add one each when present; 3
        // items with offersExtra set and loading on gives 5.
        return items.size + (if (offersExtra != null) 1 else 0) + (if (isLoading) 1 else 0)
    }

    val items = mutableListOf<Pair<FullOffer, OfferPrice?>>()
    /**
     * The spinner row appears or disappears with this flag, so every row is refreshed.
     */
    var isLoading = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Setting or clearing the header moves every offer row by one position, so the whole list is
     * refreshed.
     */
    var offersExtra: OffersExtra? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * Position 0 is matched first, so it is the header whenever offersExtra is set, even when
     * loading is on. With 3 items and loading, position 4 is the spinner.
     */
    override fun getItemViewType(position: Int) = when {
        offersExtra != null && position == 0 -> HEADER_VIEW_TYPE
        // With no header and no items, loading makes position 0 the spinner.
        isLoading && position == itemCount - 1 -> LOADING_VIEW_TYPE
        else -> ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_VIEW_TYPE -> ExperienceOfferHeaderViewHolder(
                ExperienceOfferHeaderComponentBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE -> ExperienceOfferViewHolder(
                ExperienceOfferComponentBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> ExperienceOfferLoadingViewHolder(
                ItemLoadSpinnerBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Offers start at position 1 while the header occupies 0, so position 3 binds items[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExperienceOfferHeaderViewHolder -> holder.bind()
            is ExperienceOfferLoadingViewHolder -> holder.bind()
            is ExperienceOfferViewHolder -> holder.bind(items[position - (if (offersExtra != null) 1 else 0)])
        }
    }

    /**
     * Merges a page of results: an entry whose FullOffer equals an existing one replaces it in
     * place, and any other entry is appended to the end.
     */
    fun updateItems(results: List<Pair<FullOffer, OfferPrice?>>) {
        // Lookups use this snapshot taken before the loop, so only offers present before the call
        // are replaced in place.
        val fullOffers = items.map { it.first }
        results.forEach {
            val index = fullOffers.indexOf(it.first)
            if (index != -1) items[index] = it
            else items.add(it)
        }
        // Both replacements and appends happen, so the whole list is refreshed rather than single
        // rows.
        notifyDataSetChanged()
    }

    inner class ExperienceOfferViewHolder(
        private val binding: ExperienceOfferComponentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(offer: Pair<FullOffer, OfferPrice?>) {
            with(binding) {
                // The details link is shown only when the offer has a detail page URL.
                experienceOfferDetailsTv.visibility = if (offer.first.detailPageUrl.isNullOrEmpty()) GONE else VISIBLE

                experienceOfferBookNow.setOnClickListener { onBookNowClicked(offer.first) }
                experienceOfferDetailsTv.setOnClickListener { onMoreDetailsClicked(offer.first) }
                experienceOfferTitleTv.text = offer.first.title
                experienceOfferDescriptionTv.text = offer.first.shortDescription
                // hasPrice is false only for an amount of exactly 0f; a null price gives null !=
                // 0f, which is true.
                togglePriceVisibility(offer.second?.amount != 0f, offer.first.type == OfferType.REGISTRATION)
                experienceOfferBookNow.text = itemView.context.labelManager.getLabel(
                    if (offer.first.type == OfferType.REGISTRATION) R.string.offRegisterToThisOffer
                    else R.string.offBookNow
                )

                // A null price sets the text to null, which the TextView shows as empty.
                experienceOfferBookPrice.text = offer.second?.format()
                experienceOfferHeaderIv.contentDescription = offer.first.mainImage?.displayText
                experienceOfferHeaderIv.loadMedia(completeImageUrl(path = offer.first.mainImage?.url), R.drawable.placeholder_offers_mask)
            }
        }

        private fun togglePriceVisibility(hasPrice: Boolean, isRegistrationOffer: Boolean) {
            with(binding) {
                // A registration offer hides both price views and keeps the button enabled, a
                // priced offer shows the from-price, and an unpriced offer shows no availability
                // and disables the button.
                experienceOfferBookFromGroup.visibility = if (hasPrice && !isRegistrationOffer) VISIBLE else GONE
                experienceOfferBookNoAvailability.visibility =
                    if (hasPrice || isRegistrationOffer) GONE else VISIBLE
                experienceOfferBookNow.isEnabled = hasPrice || isRegistrationOffer
            }
        }
    }

    class ExperienceOfferLoadingViewHolder(
        private val binding: ItemLoadSpinnerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.apply {
                // The spinner image is loaded again on every bind.
                spinnerImageView.loadMedia(getSpinnerImagePath(root.context))
            }
        }
    }

    inner class ExperienceOfferHeaderViewHolder(
        private val binding: ExperienceOfferHeaderComponentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Being an inner class, the header reads the adapter's current offersExtra each time
            // it binds.
            binding.titleTextView.text = offersExtra?.offersSummary?.title
            binding.descriptionComposeContainer.visibility = View.VISIBLE
            binding.descriptionComposeContainer.setThemedContent {
                // A missing summary or description becomes an empty string, so one collapsible
                // item is always shown.
                val desc = offersExtra?.offersSummary?.shortDescription ?: ""

                // This local list shadows the adapter's items and holds only the description.
                val items = listOf(CollapsibleItem(desc))

                CollapsibleTextExpanding(
                    state = CollapsibleItemsState(items),
                    backgroundColor = RadissonHotelTheme.colors.white,
                    textStyle = RadissonHotelTheme.typography.body1,
                    maxLines = DEFAULT_LINES,
                )
            }

            // Only messages for the deals page are used, and the view is hidden when there are
            // none.
            val messages = offersExtra?.notificationMessages?.getPropertyMessages(PropertyPageNames.DEALS)
            with(binding.hotelHeaderReviewsView) {
                visibility = if (messages.isNullOrEmpty()) GONE else VISIBLE
                messages?.let {
                    // Link taps inside a message go to the adapter's onLinkClicked callback.
                    render(it) { url -> onLinkClicked(url) }
                }
            }

        }
    }
}
