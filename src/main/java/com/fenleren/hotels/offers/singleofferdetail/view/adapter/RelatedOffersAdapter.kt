/*
 * Shows a fixed list of related offers as cards, each with an optional image, a title and a short
 * description. RecyclerView asks onCreateViewHolder for a holder, which inflates the item layout,
 * and then fills it through bind. The click handler is set once when the holder is created. It
 * looks up the offer by the holder's current adapter position, so it reports the offer the card
 * shows at click time rather than one captured when the handler was set.
 */
package com.fenleren.hotels.offers.singleofferdetail.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemRelatedOfferBinding
import com.fenleren.hotels.offers.root.presenter.viewmodel.OfferViewModel

class RelatedOffersAdapter(
    private val itemList: List<OfferViewModel>,
    private val listener: (OfferViewModel) -> Unit
) : RecyclerView.Adapter<RelatedOffersAdapter.RelatedOfferViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedOfferViewHolder = RelatedOfferViewHolder(
        parent.inflate(R.layout.item_related_offer)
    )

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RelatedOfferViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    inner class RelatedOfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemRelatedOfferBinding.bind(itemView)
        private val relatedOfferDescription: TextView = binding.relatedOfferDescription
        private val relatedOfferTitle: TextView = binding.relatedOfferTitle
        private val relatedOfferImageView: ImageView = binding.relatedOfferImageView
        private val relatedOfferCardView: CardView = binding.relatedOfferCardView

        /**
         * The listener is set here rather than in bind, so it is attached once per holder and is
         * not set again each time the holder is rebound to another offer.
         */
        init {
            relatedOfferCardView.setOnClickListenerCustom {
                listener.invoke(itemList[this.bindingAdapterPosition])
            }
        }

        /**
         * A null main image skips the image load, while the title and short description are set on
         * every bind.
         */
        fun bind(offer: OfferViewModel) {
            offer.mainImage?.let {
                relatedOfferImageView.loadMedia(it)
            }
            relatedOfferTitle.text = offer.title
            relatedOfferDescription.text = offer.shortDescription
        }
    }
}
