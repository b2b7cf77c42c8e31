/*
 * Shows settings menu rows in a RecyclerView and sends taps back through two callbacks. Each bind
 * reads the shared isOffline flag: offline rows are dimmed and only report that the option is
 * unavailable offline, while online rows forward the tapped model. The distance-units option opens
 * a picker dialog first and reports a copy holding the chosen unit.
 */
package com.fenleren.hotels.more.settingsmenu.view.adapter

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setFullOpacity
import com.fenleren.hotels.common.extensions.setOfflineTransparency
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemSettingsSectionBinding
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuViewModel
import kotlin.properties.Delegates

class SettingsMenuAdapter(
    private val listener: (SettingsMenuViewModel) -> Unit,
    private val notAvailableOfflineListener: () -> Unit
) : RecyclerView.Adapter<SettingsMenuAdapter.ItemViewHolder>() {

    /**
     * Read only during bind, so changing it alone leaves rows already on screen as they are until
     * they are bound again.
     */
    var isOffline: Boolean = false
    /**
     * Every assignment, even of an equal list, triggers a full redraw of the list.
     */
    var items: List<SettingsMenuViewModel> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_settings_section))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSettingsSectionBinding.bind(itemView)
        private val nameTextView: TextView = binding.itemNameTextView
        private val valueTextView: TextView = binding.valueTextView
        private val moreOptionContainer: ConstraintLayout = binding.itemOptionContainer
        private val redArrowImageView: ImageView = binding.redArrowImageView

        fun bind(settingsMenu: SettingsMenuViewModel) {
            nameTextView.text = settingsMenu.title
            valueTextView.text = settingsMenu.value
            // Both branches install a click handler on the container, so a recycled row gets one
            // that matches the current offline flag.
            if (isOffline) {
                showDisabled()
            } else {
                redArrowImageView.setFullOpacity()
                nameTextView.setFullOpacity()
                valueTextView.setFullOpacity()
                setMenuOptionListener()
            }
        }

        private fun showDisabled() {
            redArrowImageView.setOfflineTransparency()
            nameTextView.setOfflineTransparency()
            valueTextView.setOfflineTransparency()
            setNotAvailableOfflineListener()
        }

        private fun setMenuOptionListener() {
            moreOptionContainer.setOnClickListenerCustom {
                // Looks up the row's current model when tapped, not when bound; if the holder has
                // no position (-1), getOrNull gives null and the tap is ignored.
                val model = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListenerCustom
                // Only this option is handled inside the adapter; every other model goes straight
                // to the listener.
                if (model is SettingsMenuViewModel.DistanceUnitsMenuOption) {
                    showDistanceUnitsDialog(model)
                } else {
                    listener(model)
                }
            }
        }

        private fun setNotAvailableOfflineListener() {
            moreOptionContainer.setOnClickListenerCustom {
                notAvailableOfflineListener()
            }
        }

        /**
         * Option labels are mapped from the enum entries in the same order, so a dialog index
         * points to the same unit in both lists.
         */
        private fun showDistanceUnitsDialog(model: SettingsMenuViewModel.DistanceUnitsMenuOption) {
            val units = DistanceUnits.entries
            val labelManager = itemView.context.labelManager
            val optionTexts = units.map { it.getLabel(labelManager) }
            AlertDialog.Builder(itemView.context)
                .setTitle(labelManager.getLabel(R.string.appHomeDistanceUnits))
                .setItems(optionTexts.toTypedArray()) { _, index ->
                    valueTextView.text = optionTexts[index]
                    // For example, picking index 1 shows optionTexts[1] in the row right away and
                    // sends the model with units[1].
                    listener(model.copy(distanceUnits = units[index]))
                }.create().show()
        }
    }
}
