/*
 * Shows each service as a RecyclerView row with an icon, a name and a currency label that appears
 * only when the service has a price. The adapter binds rows from a fixed list given at
 * construction, and each holder's render call sets the label's visibility before wiring the icon
 * click. Tapping the icon of a priced row opens a popup under the icon with the service's name and
 * price; rows without a price ignore the tap.
 */
package com.fenleren.hotels.servicesdetail.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getCompatDrawable
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ChargeablePopupBinding
import com.fenleren.hotels.databinding.ItemAmenityBinding
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel

class ServicesListAdapter(
    private val services: List<ServiceViewModel>
) : RecyclerView.Adapter<ServicesListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = parent.inflate(R.layout.item_amenity)
        return ItemViewHolder(view)
    }

    /**
     * The count always equals the size of the list passed in, because the adapter never changes
     * that list.
     */
    override fun getItemCount(): Int = services.count()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.render(services[position])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemAmenityBinding.bind(itemView)

        fun render(service: ServiceViewModel) {
            // GONE rather than INVISIBLE, so an unpriced row leaves no empty space where the label
            // would be.
            val visible = if (service.price == null) View.GONE else View.VISIBLE
            binding.currencyLabel.currencyTextView.visibility = visible

            // Only chargeable services (shown with a currency label) open the price popup
            binding.amenityImageView.setOnClickListenerCustom {
                // The listener is replaced on every bind and captures the service being bound, so
                // a recycled holder always opens the popup for its current service.
                if (binding.currencyLabel.currencyTextView.isVisible)
                    displayPopupWindow(it, service)
            }

            // A result of 0 means no matching drawable was found, and in that case the image view
            // is left as it is.
            itemView.context.findIconResourceId(service.image).takeIf {
                it != 0
            }?.let {
                binding.amenityImageView.setImageResource(it)
            }

            binding.amenityTextView.text = service.name
        }
    }

    private fun displayPopupWindow(anchorView: View, service: ServiceViewModel) {
        anchorView.apply {
            val context = this.context
            val popup = PopupWindow(context)
            // It is inflated without a parent because the popup, not the list, hosts this view.
            val layoutBinding = ChargeablePopupBinding.inflate(LayoutInflater.from(context), null, false)

            val amenityNameTextView = layoutBinding.amenityNameTextView
            val amenityPriceTextView = layoutBinding.amenityPriceTextView
            amenityNameTextView.text = service.name
            amenityPriceTextView.text = service.price

            popup.contentView = layoutBinding.root
            popup.height = context.resources.getInteger(R.integer.height_services_popup).toPixel()
            popup.width = context.resources.getInteger(R.integer.width_services_popup).toPixel()
            // With a background drawable set, these flags let a touch outside the popup or the
            // back key dismiss it.
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            popup.setBackgroundDrawable(context.getCompatDrawable(R.drawable.background_white_popup))
            // The popup is placed directly below the tapped icon.
            popup.showAsDropDown(anchorView)
        }
    }
}
