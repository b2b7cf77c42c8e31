/*
 * A RecyclerView adapter lists amenity filters and reports taps through a callback. Each row shows
 * an icon looked up from the service code, the service name and a checked state. A tap flips only
 * the row's views and then passes the ServiceFilter at that position to the listener. The adapter
 * never writes isChecked, so after a rebind the row shows whatever isChecked holds.
 */
package com.fenleren.hotels.resultspage.filters.services

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemServiceFilterBinding
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter

class ServicesFilterAdapter(
        private val services: List<ServiceFilter>,
        private val listener: (ServiceFilter) -> Unit
) : RecyclerView.Adapter<ServicesFilterAdapter.ItemViewHolder>() {

    /**
     * The holder is inner so that its click handler can reach the adapter's list and listener.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemServiceFilterBinding = ItemServiceFilterBinding.bind(itemView)

        init {
            binding.itemContainer.setOnClickListenerCustom {
                // A GONE check icon means the row is unchecked, so a tap on an unchecked row
                // checks it and a tap on a checked row unchecks it.
                setChecked(binding.checkImageView.visibility == View.GONE)
                listener(services[bindingAdapterPosition])
            }
        }

        fun render(serviceFilter: ServiceFilter) {
            binding.serviceImageView.setImageResource(itemView.context.findIconResourceId(serviceFilter.service.code))
            binding.serviceTextView.text = serviceFilter.service.name
            setChecked(serviceFilter.isChecked)
        }

        /**
         * The check icon and the text style change together, so the two always show the same
         * state.
         */
        fun setChecked(checked: Boolean) {
            binding.checkImageView.visibility = if (checked) View.VISIBLE else View.GONE
            TextViewCompat.setTextAppearance(
                    binding.serviceTextView,
                    if (checked) R.style.RobotoBold_Black_14 else R.style.Roboto_Gunmetal_14
            )
        }
    }

    //======================================================================================================================
    // Adapter
    //======================================================================================================================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_service_filter))
    }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // While binding, bindingAdapterPosition has the same value as position.
        holder.render(services[holder.bindingAdapterPosition])
    }

}
