package com.fenleren.hotels.more.root.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setFullOpacity
import com.fenleren.hotels.common.extensions.setOfflineTransparency
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemMoreMenuBinding
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType

/**
 * Rows of the More screen. Offline, the rows whose content comes from the web are dimmed and send
 * taps to the offline callback; the notifications row shows the unread count when it is above 0.
 */
class MoreMenuAdapter(
    private var items: List<MoreMenu>,
    private val listener: (MoreMenu) -> Unit,
    private val notAvailableOfflineListener: () -> Unit
) : RecyclerView.Adapter<MoreMenuAdapter.ItemViewHolder>() {

    private var isOffline = false
    private var unreadNotifications = 0

    fun setItems(items: List<MoreMenu>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOffline(offline: Boolean) {
        isOffline = offline
        notifyDataSetChanged()
    }

    fun setNotifications(count: Int) {
        unreadNotifications = count
    }

    fun notifyChanges() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemMoreMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    inner class ItemViewHolder(private val binding: ItemMoreMenuBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(menu: MoreMenu) = with(binding) {
            nameTextView.text = menu.title
            iconOptionImageView.loadMedia(itemView.context.findIconResourceId(menu.icon))
            val showCount = menu.type == MoreMenuType.NOTIFICATIONS && unreadNotifications > 0
            unreadNotification.isVisible = showCount
            if (showCount) unreadNotification.text = unreadNotifications.toString()
            if (isOffline && menu.type in ONLINE_ONLY) {
                redArrowImageView.setOfflineTransparency()
                nameTextView.setOfflineTransparency()
                iconOptionImageView.setOfflineTransparency()
                moreOptionContainer.setOnClickListenerCustom { notAvailableOfflineListener() }
            } else {
                redArrowImageView.setFullOpacity()
                nameTextView.setFullOpacity()
                iconOptionImageView.setFullOpacity()
                moreOptionContainer.setOnClickListenerCustom { items.getOrNull(bindingAdapterPosition)?.let(listener) }
            }
        }
    }

    private companion object {
        val ONLINE_ONLY = setOf(MoreMenuType.WEB, MoreMenuType.GIFTS, MoreMenuType.BRAND)
    }
}
