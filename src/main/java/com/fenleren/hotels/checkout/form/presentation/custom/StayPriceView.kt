/*
 * Renders a stay's price in checkout, with an estimate in the exchange rate's currency when that
 * differs from the stay's currency. render fills both texts first, then chooses which summary
 * views to show.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CheckoutShortPriceViewBinding

class StayPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation is deferred until render first reads binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CheckoutShortPriceViewBinding.inflate(LayoutInflater.from(context), this, true) }

    fun render(price: PriceSummary, exchangeRate: ExchangeRate) = with(binding) {
        // Each "+" in the formatted price starts a new line after it.
        stayPriceAmount.text = price.formatPrice(context).replace("+", "+\n")
        // When totalWithTax is null, the safe calls make this text end in "null", but
        // showEstimated is then false and the view is hidden.
        val estimatedPrice = context.getLabelManager().getLabel(R.string.appChEstimated) + " " +
            price.totalWithTax?.convertPrice(exchangeRate)?.format()
        stayPriceEstimatedAmount.text = estimatedPrice
        // The estimate appears only when there is a total with tax and the stay's currency differs
        // from the exchange rate's currency.
        val showEstimated = price.totalWithTax != null && price.totalWithTax?.currency != exchangeRate.currencyCode

        stayPriceSummaryLeft.visibility = if (showEstimated) View.VISIBLE else View.GONE
        stayPriceEstimatedAmount.visibility = if (showEstimated) View.VISIBLE else View.GONE

        // INVISIBLE keeps the right summary's space reserved while the left summary and estimate
        // show, so the layout does not shift.
        stayPriceSummaryRight.visibility = if (showEstimated) {
            View.INVISIBLE
        } else View.VISIBLE
    }
}
