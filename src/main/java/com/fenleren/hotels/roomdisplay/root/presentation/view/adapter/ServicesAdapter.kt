/*
 * Lists room amenities as icons, each with a tooltip on long press and on tap, plus an optional
 * divider after it. The holder is an inner class, so it reads the adapter's list size and row
 * limits when deciding where dividers go.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RoomAmenity
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.showTooltip
import com.fenleren.hotels.databinding.ItemServiceBinding

internal class ServicesAdapter(
    private val services: List<@JvmSuppressWildcards RoomAmenity>,
    private val maxRowChild: Int,
    private val maxChild: Int,
    private val showDividers: Boolean = true
) : RecyclerView.Adapter<ServicesAdapter.ServiceHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ServiceHolder(parent.inflate(R.layout.item_service, false))

    override fun getItemCount() = services.size

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) =
        holder.render(services[position], position)

    inner class ServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemServiceBinding = ItemServiceBinding.bind(itemView)
        private val serviceImageView: ImageView = binding.serviceImageView
        private val divider = binding.dividerView

        fun render(service: RoomAmenity, position: Int) {
            TooltipCompat.setTooltipText(serviceImageView, service.description)
            // A tap shows the tooltip only when a description exists.
            serviceImageView.setOnClickListener { _ ->
                service.description?.let { serviceImageView.showTooltip(it) }
            }
            // The icon is looked up from the amenity code through the view's context.
            serviceImageView.setImageResource(serviceImageView.context.findIconResourceId(service.code))
            serviceImageView.contentDescription = service.description

            // No divider after the last item or at the end of a row
            if (showDividers
                && position < (services.size - 1)
                && position != (maxRowChild - 1)
                && position != (maxChild - 1)
            ) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
        }

    }
}
