/*
 * Shows one label and value row of a price breakdown, inflating its layout into itself. The text
 * and price properties read and write the two text views, and the helper methods change the
 * background, start padding, text appearance and value color. Background calls are routed to the
 * inner container. The init block applies the XML attributes when present. In the layout editor's
 * preview it fills in sample text.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setTextAppearanceCompat
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.databinding.CustomViewPriceDetailBinding

/**
 * Class to inflate and manage the Price Detail data.
 */
class PriceDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view, so the inner views exist once init
     * touches them.
     */
    private val binding: CustomViewPriceDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewPriceDetailBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    var text: String
        get() = binding.priceDetailLabel.text.toString()
        set(value) {
            binding.priceDetailLabel.text = value
        }

    var price: String
        get() = binding.priceDetailValue.text.toString()
        set(price) {
            binding.priceDetailValue.text = price
        }

    /**
     * The JVM name differs from the property's generated setter, which has the same
     * setText(String) signature.
     */
    @JvmName("setTextValue")
    fun setText(value: String) { text = value }

    @JvmName("setPriceValue")
    fun setPrice(value: String) { price = value }

    /**
     * Colors the inner container instead of this frame, so the container's background is what
     * shows.
     */
    override fun setBackgroundColor(color: Int) {
        binding.priceDetailContainer.setBackgroundColor(color)
    }

    fun toggleBackgroundColor(isGray: Boolean) {
        setBackgroundColor(
            ContextCompat.getColor(
                context, if (isGray) {
                    R.color.white_nine
                } else {
                    R.color.white
                }
            )
        )
    }

    /**
     * Only the left padding changes, to 4 converted by toPixel or to 0. Top, right and bottom keep
     * their current values.
     */
    fun showPaddingStart(show: Boolean) {
        binding.priceDetailContainer.setPadding(
            (if (show) 4.toPixel() else 0), binding.priceDetailContainer.paddingTop,
            binding.priceDetailContainer.paddingRight, binding.priceDetailContainer.paddingBottom
        )
    }

    fun setLabelTvBold14Pt() {
        binding.priceDetailLabel.setTextAppearanceCompat(R.style.RobotoBold_Black_14)
    }

    fun setPriceTvBold12Pt() {
        binding.priceDetailValue.setTextAppearanceCompat(R.style.RobotoBold_Black_12)
    }

    fun setPriceTvBold14Pt() {
        binding.priceDetailValue.setTextAppearanceCompat(R.style.RobotoBold_Black_14)
    }

    /**
     * The color is set after the appearance, so a text color from the style cannot replace it.
     */
    fun setPriceTvBoldGreen12Pt() {
        setPriceTvBold12Pt()
        binding.priceDetailValue.setTextColor(ContextCompat.getColor(context, R.color.discount_green))
    }

    fun setPriceTvBoldPurple12Pt() {
        setPriceTvBold12Pt()
        binding.priceDetailValue.setTextColor(ContextCompat.getColor(context, R.color.rewards_club))
    }

    /**
     * attrs is null when the view is built in code, as PriceSummaryView does. In that case none of
     * these attribute defaults are applied.
     */
    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.PriceDetailView)
            val labelAttr = context.obtainStyledAttributes(it, R.styleable.Label)
            try {
                // Both flags default to false, which gives a white background and no start
                // padding.
                toggleBackgroundColor(ta.getBoolean(R.styleable.PriceDetailView_isGrayStyle, false))
                showPaddingStart(ta.getBoolean(R.styleable.PriceDetailView_pricePaddingStart, false))
                // The attribute holds a label key, and the text shown is whatever the label
                // manager returns for it.
                labelAttr.getString(R.styleable.Label_labelId)?.let { labelId ->
                    binding.priceDetailLabel.text = context.getLabelManager().getLabel(labelId)
                }
            } finally {
                // Both typed arrays are recycled even if applying an attribute throws.
                ta.recycle()
                labelAttr.recycle()
            }
        }
        // The label is only filled in when empty, so a label set from attributes still shows in
        // the preview.
        if (isInEditMode) {
            if (binding.priceDetailLabel.text.isEmpty()) {
                binding.priceDetailLabel.text = "Price per room #"
            }
            binding.priceDetailValue.text = "USD 141,00"
        }
    }
}
