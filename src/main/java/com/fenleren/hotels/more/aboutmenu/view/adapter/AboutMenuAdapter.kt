/*
 * Shows about-menu entries in a RecyclerView using three row layouts: headers, tappable items and
 * a version row. getItemViewType maps each entry's type to a HOLDER code, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back by that code, so all
 * three must stay in step. Reassigning items redraws the whole list. isOffline is read only at
 * bind time. Online item rows send taps to listener, and offline rows send them to
 * notAvailableOfflineListener.
 */
package com.fenleren.hotels.more.aboutmenu.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setFullOpacity
import com.fenleren.hotels.common.extensions.setOfflineTransparency
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemAboutSectionBinding
import com.fenleren.hotels.databinding.ItemAboutSectionHeaderBinding
import com.fenleren.hotels.databinding.ItemAboutSectionVersionBinding
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType
import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewModel
import kotlin.properties.Delegates

class AboutMenuAdapter(
    listItem: List<AboutMenuViewModel>,
    private val listener: (AboutMenuViewModel) -> Unit,
    private val notAvailableOfflineListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged and redraws every row.
     */
    var items: List<AboutMenuViewModel> by Delegates.observable(listItem) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Not observed: rows pick up a new value only when next bound, such as after items is
     * reassigned.
     */
    var isOffline = false

    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        AboutMenuType.VERSION -> HOLDER.VERSION
        // Types not listed here, apart from VERSION, fall to HEADER and show only their title.
        AboutMenuType.FEEDBACK, AboutMenuType.SOCIAL, AboutMenuType.BRAND, AboutMenuType.GIFTS, AboutMenuType.WEB -> HOLDER.ITEM
        else -> HOLDER.HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType){
            HOLDER.ITEM -> ItemViewHolder(ItemAboutSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            HOLDER.VERSION -> VersionViewHolder(ItemAboutSectionVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> HeaderViewHolder(ItemAboutSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel = items[position]
        // itemViewType is the code returned by getItemViewType, so each cast matches the class
        // built in onCreateViewHolder.
        when (holder.itemViewType) {
            HOLDER.HEADER -> (holder as HeaderViewHolder).bindHeader(itemModel.title)
            HOLDER.ITEM -> (holder as ItemViewHolder).bindItem(itemModel)
            HOLDER.VERSION -> (holder as VersionViewHolder).bindVersion(itemModel.title)
        }
    }

    class HeaderViewHolder(private val binding: ItemAboutSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(title: String) {
            binding.headerTextView.text = title
        }
    }


    inner class ItemViewHolder(private val binding: ItemAboutSectionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(aboutSection: AboutMenuViewModel) = with(binding) {
            itemNameTextView.text = aboutSection.title
            // Both branches set opacity and the click listener, since recycled holders keep the
            // state of their previous row.
            if (isOffline) showDisabled()
            else {
                redArrowImageView.setFullOpacity()
                itemNameTextView.setFullOpacity()
                setMenuOptionListener()
            }

        }

        private fun showDisabled() = with(binding) {
            redArrowImageView.setOfflineTransparency()
            itemNameTextView.setOfflineTransparency()
            setNotAvailableOfflineListener()
        }

        private fun setMenuOptionListener() {
            binding.itemOptionContainer.setOnClickListenerCustom {
            // The position is read at click time and checked with getOrNull, so a tap after the
            // list shrank, or on a row with no adapter position (-1), does nothing.
            items.getOrNull(bindingAdapterPosition)?.let(listener)
        }
        }

        private fun setNotAvailableOfflineListener() {
            binding.itemOptionContainer.setOnClickListenerCustom { notAvailableOfflineListener() }
        }
    }

    class VersionViewHolder(private val binding: ItemAboutSectionVersionBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindVersion(version: String) {
            binding.nameTextView.text = version
            // Combines the installed package's versionName with a label looked up by resource id,
            // while the row title comes from the model.
            binding.versionTextView.text = itemView.context.labelManager.getLabel(
                R.string.appHomeVersionDinamyc,
                itemView.context.packageManager.getPackageInfo(itemView.context.packageName, 0).versionName
            )
        }
    }

}
