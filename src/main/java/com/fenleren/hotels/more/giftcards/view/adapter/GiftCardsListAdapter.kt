/*
 * Shows GiftCard entries in a RecyclerView, each row with a title, a description, an image loaded
 * from a completed url, and one button per link. The buttons are built in code at bind time inside
 * wrapperButtons, using the constructor's context for their style and margin. Assigning items
 * redraws all rows, and a button tap sends that link's url and text to the listener.
 */
package com.fenleren.hotels.more.giftcards.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemGiftCardListBinding
import com.fenleren.hotels.more.giftcards.domain.GiftCard
import kotlin.properties.Delegates

class GiftCardsListAdapter(
    private val context: Context,
    listItem: List<GiftCard>,
    private val listener: (String, String) -> Unit
) :
    RecyclerView.Adapter<GiftCardsListAdapter.ItemViewHolder>() {

    /**
     * Setting this replaces the whole list and calls notifyDataSetChanged; the constructor's list
     * is shown without a notify.
     */
    var items: List<GiftCard> by Delegates.observable(listItem) { _, _, _ ->
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemGiftCardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(giftCard: GiftCard) {
            with(binding) {
                titleTextView.text = giftCard.title
                descriptionTextView.text = giftCard.description
                imageImageView.loadMedia(giftCard.image.displayUrl.completeImageUrl())
                // Holders are recycled, so buttons left from the card bound earlier are cleared
                // before this card's are added; without this a row would keep stale buttons.
                wrapperButtons.removeAllViews()
                giftCard.links.forEach { link ->
                    val button = Button(context, null, 0, R.style.ButtonDefault_14)
                    // Each button wraps its content and gets a top margin of padding_small, read
                    // in pixels.
                    val param = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {topMargin = context.resources.getDimensionPixelSize(R.dimen.padding_small)}
                    button.layoutParams = param
                    button.text = link.text
                    button.setOnClickListenerCustom {
                        // A link with a null url ignores taps.
                        link.url?.let { url -> listener.invoke(url, link.text!!) }
                    }
                    wrapperButtons.addView(button)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemGiftCardListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])
}
