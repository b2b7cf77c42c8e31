/*
 * Feeds a RecyclerView carousel of external images that repeats without end, because every adapter
 * position is folded back onto the image list. Assigning images triggers a full refresh. All items
 * share one click callback that receives no position.
 */
package com.fenleren.hotels.overview.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.view.components.ExternalMediaView
import kotlin.properties.Delegates

class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    var images by Delegates.observable(listOf<ExternalImage>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onClickListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ExternalMediaView(parent.context)
    )

    /**
     * The view type is the image type's ordinal, so RecyclerView keeps pooled holders apart by
     * image type.
     */
    override fun getItemViewType(position: Int) = images[getRelative(position)].type.ordinal

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.render(images[getRelative(position)])
        holder.view.setOnClickListener { onClickListener?.invoke() }
    }

    // Maps the endless adapter position back onto the image list.
    private fun getRelative(position: Int): Int {
        // With 3 images, position 7 maps to index 1; getItemCount returns 0 for an empty list, so
        // this is not reached with a zero size.
        return position % images.size
    }

    // An endless carousel, as long as there is something to show.
    override fun getItemCount() = if (images.isEmpty()) 0 else Int.MAX_VALUE

    class ViewHolder(val view: ExternalMediaView) : RecyclerView.ViewHolder(view)
}
