/*
 * Binds a fixed list of email topics to rows, each showing a name and an optional icon, and
 * reports a tapped topic through the listener. The view holder caches its views, resets the icon
 * on every bind and sets one click listener when it is created.
 */
package com.fenleren.hotels.sendemail.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemSendEmailMenuBinding
import com.fenleren.hotels.sendemail.domain.SendEmailTopic

class SendEmailListAdapter(
    private val items: List<SendEmailTopic>,
    private val listener: (SendEmailTopic) -> Unit
) :
    RecyclerView.Adapter<SendEmailListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_send_email_menu))
    }

    override fun getItemCount(): Int {
        // Follows the list given at construction, so an empty list shows no rows.
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemSendEmailMenuBinding.bind(itemView)
        private val nameTextView = binding.nameTextView
        private val iconOptionImageView = binding.iconOptionImageView
        private val moreOptionContainer = binding.moreOptionContainer

        fun bind(sendEmailTopic: SendEmailTopic) {
            nameTextView.text = sendEmailTopic.name
            // With no icon the image view is left empty.
            iconOptionImageView.setImageDrawable(null)
            // The clearing above keeps a recycled row from showing the previous topic's icon.
            if (sendEmailTopic.icon != null) {
                // A missing icon resource is ignored
                runCatching {
                    // The icon name is resolved to a resource id; if that or loading the drawable
                    // throws, the row stays without an icon.
                    iconOptionImageView.setImageDrawable(
                        iconOptionImageView.context.getDrawable(
                            itemView.context.findIconResourceId(
                                sendEmailTopic.icon
                            )
                        )
                    )
                }
            }
        }

        init {
            moreOptionContainer.setOnClickListenerCustom {
                // The item is looked up at tap time by the holder's current position, so a
                // recycled holder reports the topic it now shows.
                listener(items[bindingAdapterPosition])
            }
        }
    }
}
