/*
 * Shows a disclaimer for a price converted into another currency. The title is built from a label
 * with the converted currency and formatted amount. The body is a fixed label that does not depend
 * on the price. The layout is inflated into this frame on the first render.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.ConversionDisclaimerViewBinding

class PriceSummaryHotelConversionDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ConversionDisclaimerViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ConversionDisclaimerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The currency and then the formatted amount are passed to getLabel in that order. Both texts
     * are set again on every call, so the view shows only the latest converted price.
     */
    fun render(convertedPrice: Price) {
        binding.conversionDisclaimerTitleTextView.text = context.getLabelManager().getLabel(R.string.appBpHotelCurrencyInDinamyc, convertedPrice.currency, convertedPrice.format())
        binding.conversionDisclaimerBodyTextView.text = context.getLabelManager().getLabel(R.string.appBpYouPayTheHotelCurrency)
    }
}
