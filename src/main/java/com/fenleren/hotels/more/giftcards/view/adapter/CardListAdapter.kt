/*
 * Shows a list of GiftCardCard entries in a RecyclerView, one row per card with its title,
 * description and a link button. Assigning a new list to items redraws every row. A tap on a row's
 * button passes that card's link url and text to the listener given by the caller.
 */
package com.fenleren.hotels.more.giftcards.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemCardListBinding
import com.fenleren.hotels.more.giftcards.domain.GiftCardCard
import kotlin.properties.Delegates

class CardListAdapter(
    listItem: List<GiftCardCard>,
    private val listener: (String, String) -> Unit
) : RecyclerView.Adapter<CardListAdapter.ItemViewHolder>() {

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged and rebinds all rows; the
     * list passed to the constructor is shown without a notify.
     */
    var items: List<GiftCardCard> by Delegates.observable(listItem) { _, _, _ ->
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: ItemCardListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(card: GiftCardCard) {
            with(binding) {
                cardTitleTextView.text = card.title
                cardDescriptionTextView.text = card.description
                linkButton.text = card.link.text
                // Taps on a link with no url do nothing, so the listener only receives a non-null
                // url as its first argument, with the link text second.
                linkButton.setOnClickListenerCustom {
                    card.link.url?.let {
                        listener.invoke(it, card.link.text!!)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemCardListBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])
}
