/*
 * Shows a fixed list of nights in a RecyclerView, one row per night with its date, price and a tax
 * line. onBindViewHolder hands the night at each position to ItemViewHolder.bind. bind builds the
 * price text from the night's points and cash amount, then joins a per-night label with a tax
 * label picked from two flags. The list is set once at construction and this class never changes
 * it.
 */
package com.fenleren.hotels.common.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Points
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.view.viewmodel.NightViewModel
import com.fenleren.hotels.databinding.ItemRatesNightsBinding

class RateNightsAdapter(
    private val listItem: List<NightViewModel>,
) : RecyclerView.Adapter<RateNightsAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(parent.inflate(R.layout.item_rates_nights))

    override fun getItemCount() = listItem.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(listItem[position])

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemRatesNightsBinding = ItemRatesNightsBinding.bind(itemView)

        fun bind(night: NightViewModel) {
            binding.dateNightTextView.text = night.date.formatPattern(pattern = "EEEE dd.MM")
            // When points is non-null it is converted to Int and formatted with formatPoints;
            // otherwise the text starts as an empty string.
            var price = night.price.points?.let { itemView.context.formatPoints(Price(points = Points(it.toInt())))} ?:""
            night.price.amount?.let {
                val amount = Price(amount = it, currency = night.price.currency).format()
                // The amount is joined after " + " only when points text already exists, so a
                // night with both shows the points text, then " + ", then the amount. A night with
                // neither shows an empty text.
                price = price + if (price.isNotEmpty()) " + $amount" else amount
            }

            binding.nightPriceTextView.text = price
            binding.taxIncludedTextView.text = getTaxesMessage(getTaxesIncludedText(night.taxIncluded, night.isTaxInclusive))
        }


        private fun getTaxesMessage(taxesIncludedText: String): String =
            "${itemView.context.getLabelManager().getLabel(R.string.offPerNight)} | $taxesIncludedText"


        // isTaxInclusive takes precedence: when it is true, the srUKTaxIncluded label is shown and
        // taxIncluded is ignored. Otherwise taxIncluded picks the included or excluded label.
        private fun getTaxesIncludedText(taxIncluded: Boolean, isTaxInclusive: Boolean) =
            if (isTaxInclusive) {
                itemView.context.getLabelManager().getLabel(R.string.srUKTaxIncluded)
            } else {
                itemView.context.getLabelManager().getLabel(if (taxIncluded) R.string.rdTaxIncluded else R.string.rdTaxExcluded)
            }
    }
}
