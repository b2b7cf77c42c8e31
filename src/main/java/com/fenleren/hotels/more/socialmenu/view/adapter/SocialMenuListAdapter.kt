/*
 * Shows SocialMenu entries as RecyclerView rows with a title and icon, and passes tapped entries
 * to the listener. Each holder sets up its views and click handler once, and looks up the tapped
 * entry in the current list when the click happens.
 */
package com.fenleren.hotels.more.socialmenu.view.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemSocialMenuListBinding
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu

import kotlin.properties.Delegates

class SocialMenuListAdapter(
    listItem: List<SocialMenu>,
    val listener: (socialMenu: SocialMenu) -> Unit
) : RecyclerView.Adapter<SocialMenuListAdapter.ItemViewHolder>() {
    /**
     * Any assignment redraws every row through notifyDataSetChanged, even if the new list is the
     * same, because there is no diffing.
     */
    var items: List<SocialMenu> by Delegates.observable(listItem) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(parent.inflate(R.layout.item_social_menu_list))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSocialMenuListBinding.bind(itemView)

        private val iconImageView = binding.iconImageView
        private val titleTextView = binding.titleTextView
        private val socialContainer = binding.socialContainer

        init {
            socialContainer.setOnClickListenerCustom {
                // The position is read when the tap happens, so a row that is no longer bound
                // (NO_POSITION, -1) makes getOrNull return null and the listener is not called.
                items.getOrNull(bindingAdapterPosition)?.let(listener)
            }
        }

        fun bind(socialMenu: SocialMenu) {
            titleTextView.text = socialMenu.title

            iconImageView.setImageResource(
                itemView.context.findIconResourceId(socialMenu.icon)
            )
        }
    }
}
