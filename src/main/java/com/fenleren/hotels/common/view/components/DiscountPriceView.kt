/*
 * Renders a per-night rate price, with a struck-through original price and a savings badge when
 * the rate is discounted. The three public methods differ only in how they format the amount:
 * plain cash, points and cash joined by " + ", or points. All three pass through render(rate,
 * amount), which reads the undiscounted price, saving, cash flags and crowd-discount flag from the
 * rate. The second render then fills and styles the views. The binding is inflated as soon as the
 * view is constructed.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Typeface.BOLD
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.SpanAttr
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.getIndexOfDecimalSeparator
import com.fenleren.hotels.common.extensions.setTextDirectionToContent
import com.fenleren.hotels.common.extensions.strikethrough
import com.fenleren.hotels.common.extensions.setSpannableStyle
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsAndCash
import com.fenleren.hotels.databinding.RoomDisplayViewPriceBinding
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel

class DiscountPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: RoomDisplayViewPriceBinding =
        RoomDisplayViewPriceBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderCash(rate: RateViewModel) {
        render(rate, rate.price.format())
    }

    fun renderPointsAndCash(rate: RateViewModel) {
        render(rate, context.formatPointsAndCash(rate.price, " + "))
    }

    fun renderPoints(rate: RateViewModel) {
        render(rate, context.formatPoints(rate.price))
    }

    private fun render(rate: RateViewModel, formattedAmount: String) {
        render(
            rate.formatUnDiscountedPriceWithoutCurrency(context.getLabelManager()),
            formattedAmount,
            savingPrice = rate.price.calculateDiscount(),
            hasCash = rate.isCashRate || rate.isCashAndPointsRate,
            isCrowdDiscount = rate.isRateCrowdDiscount
        )
    }

    private fun render(
        unDiscountedAmount: String?,
        amount: String,
        savingPrice: Int? = null,
        hasCash: Boolean = false,
        isCrowdDiscount: Boolean = false
    ) {
        // A discount is shown only when undiscounted text is present and the saving is positive,
        // and a null saving counts as 0. For example, "120" with a saving of 15 shows the badge,
        // and a saving of 0 hides it.
        val hasDiscount = !unDiscountedAmount.isNullOrEmpty() && (savingPrice ?: 0) > 0
        binding.priceAmountTextView.text = getPriceText(amount)
        // For cash amounts with a decimal separator, the two characters after it are shrunk to
        // 0.75 size. For "120.50" the separator is at index 3, so the span covers indices 4 to 6,
        // the "50". The amount is bold, red when discounted and black otherwise, and the per-night
        // label is drawn at 0.7 size.
        binding.priceAmountTextView.setSpannableStyle(
            listOfNotNull(
                if (hasCash && amount.getIndexOfDecimalSeparator() > -1)
                    SpanAttr(
                        "",
                        startIndex = amount.getIndexOfDecimalSeparator() + 1,
                        endIndex = amount.getIndexOfDecimalSeparator() + 3,
                        relativeSize = 0.75f
                    )
                else
                    null,
                SpanAttr(
                    amount,
                    color = if (hasDiscount) R.color.rusty_red else R.color.black,
                    spanStyle = BOLD
                ),
                SpanAttr(context.getLabelManager().getLabel(R.string.appRdSlashNight), relativeSize = 0.7f, color = R.color.black)
            )
        )

        binding.unDiscountedAmountTextView.isVisible = hasDiscount
        // The text and description are set even when the view is hidden, so a later visible state
        // never shows stale text.
        binding.unDiscountedAmountTextView.text = unDiscountedAmount?.strikethrough()
        binding.unDiscountedAmountTextView.contentDescription =
            context.getLabelManager().getLabel(R.string.cdFullPrice, unDiscountedAmount)

        binding.savingTextView.isVisible = hasDiscount
        binding.savingTextView.text = context.getLabelManager().getLabel(R.string.appSrPriceSavings, savingPrice).setTextDirectionToContent()
        // A crowd discount uses the loyalty badge background, and any other discount uses the
        // standard one.
        binding.savingTextView.background = ContextCompat.getDrawable(
            context,
            if (isCrowdDiscount) R.drawable.background_discount_loyalty else R.drawable.background_discount
        )
    }

    /**
     * Builds the amount, a space and the per-night label. The spans set above are laid over this
     * combined string.
     */
    private fun getPriceText(amount: String): String {
        return "$amount ${context.getLabelManager().getLabel(R.string.appRdSlashNight)}"
    }
}
