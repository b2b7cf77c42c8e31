/*
 * Draws the nights as a vertical timeline, one row per night, and marks which nights are saver
 * nights. onBindViewHolder passes each night to the holder along with whether its row is first or
 * last. The holder uses those flags to hide the connector lines at the two ends of the timeline.
 * The saver flag chooses which dot shows and whether the saver label appears.
 */
package com.fenleren.hotels.common.view.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.view.viewmodel.NightViewModel
import com.fenleren.hotels.databinding.SaverRateRowBinding

class RateNightsSaverAdapter(
    val nights: List<NightViewModel>,
) : RecyclerView.Adapter<RateNightsSaverAdapter.SaverRateViewHolder>() {

    class SaverRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: SaverRateRowBinding = SaverRateRowBinding.bind(view)

        fun bind(night: NightViewModel, isFirst: Boolean, isLast: Boolean) {
            // The top line is hidden on the first row and the bottom line on the last row. With a
            // single night, both are hidden.
            binding.saverRateTopLine.visibility = if (isFirst) INVISIBLE else VISIBLE
            binding.saverRateBottomLine.visibility = if (isLast) INVISIBLE else VISIBLE
            // && binds tighter than ||, so the middle line is hidden when the last row is a saver
            // night or the first row is not a saver night. In every other case it is visible.
            binding.saverRateMiddleLine.visibility = if (isLast && night.isSaver || isFirst && !night.isSaver) INVISIBLE else VISIBLE
            binding.saverRateDateLabel.text = night.date.formatPattern("EEEE dd.MM")

            // The points are passed as text to the label; when points is null, null is passed
            // instead.
            binding.saverRatePointsLabel.text = itemView.context.getLabelManager().getLabel(R.string.rrePoints1, night.price.points?.toString())
            // GONE frees the label's space in the layout, while the dots below use INVISIBLE,
            // which keeps their space.
            binding.saverRateSaverLabel.visibility = if (night.isSaver) VISIBLE else GONE

            binding.saverRateSaverDot.visibility = if (night.isSaver) VISIBLE else INVISIBLE
            binding.saverRateDateLabelDot.visibility = if (night.isSaver) INVISIBLE else VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SaverRateViewHolder(parent.inflate(R.layout.saver_rate_row))

    override fun getItemCount() = nights.size

    /**
     * lastIndex is size minus 1. For three nights, position 0 gets isFirst and position 2 gets
     * isLast.
     */
    override fun onBindViewHolder(saverRateViewHolder: SaverRateViewHolder, position: Int) =
        saverRateViewHolder.bind(nights[position], position == 0, position == nights.lastIndex)
}
