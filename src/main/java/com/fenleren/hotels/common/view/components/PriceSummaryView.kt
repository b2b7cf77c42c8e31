/*
 * Renders a collapsible price summary: a header with the total price and a detail list that render
 * rebuilds from a PriceSummary. The list is built in order from per-room points, price and
 * upselling rows, the subtotal, any discount, taxes, fees, totals and disclaimers, with split bars
 * between groups. A local flag alternates the background of each row as it is added. render also
 * sets the header price and the average nightly text outside the list. Tapping the header toggles
 * between collapsed and expanded.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.parseIsoDateTime
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setTextAppearanceCompat
import com.fenleren.hotels.common.extensions.toggleArrow
import com.fenleren.hotels.databinding.SummaryPriceBinding

/**
 * These hold the same values as the literal style keys that addPrice matches on.
 */
const val PRICE_BOLD = "PRICE_BOLD"

const val TOTAL_BOLD = "TOTAL_BOLD"

const val PRICE_BOLD_GREEN = "PRICE_BOLD_GREEN"

class PriceSummaryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SummaryPriceBinding by lazy(LazyThreadSafetyMode.NONE) {
        SummaryPriceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The next state is the opposite of whether the detail list is visible right now.
        binding.collapseSummaryPriceConstraintLayout.setOnClickListenerCustom {
            val collapseExpand = (binding.detailSummaryPriceLinearLayout.visibility == View.VISIBLE).not()
            expandPriceSummary(collapseExpand)
        }
    }

    /**
     * Expanding hides the header's price and book-from label and shows the detail list. Collapsing
     * does the reverse.
     */
    fun expandPriceSummary(expand: Boolean = true) {
        binding.bookFromLabelTextView.visibility = if (expand) View.GONE else View.VISIBLE
        binding.valuePriceTextView.visibility = if (expand) View.GONE else View.VISIBLE
        binding.detailSummaryPriceLinearLayout.visibility = if (expand) View.VISIBLE else View.GONE
        binding.arrowPriceImageView.toggleArrow(expand)
    }

    fun render(priceSummary: PriceSummary,
               bookingNotes: List<String>,
               exchangeRate: ExchangeRate? = null,
               taxIncludedRegion: Boolean,
               freeCancellationUpTo: String?,
               completed: Boolean = false,
               discountName: String? = null) {
        if (freeCancellationUpTo != null) {
            binding.freeCancelTextView.visibility = VISIBLE
            // The ISO date-time string is parsed and reformatted as a date before it is put into
            // the label.
            binding.freeCancelTextView.text = context.getLabelManager().getLabel(R.string.rdFreeCancellationBefore, freeCancellationUpTo.parseIsoDateTime().formatIsoDate())
        }
        // Clears earlier rows so that calling render again does not stack them.
        binding.pricesContainer.removeAllViews()
        renderCard(priceSummary)
        binding.bookingNotesBodyTextView.text = bookingNotes.joinToString("\n")
        binding.bookingNotesConstraintLayout.visibility = if (bookingNotes.isNotEmpty()) View.VISIBLE else View.GONE
        // Alternates the row background for every added price row
        var red = false
        // Trace with one room that has both points and a price and no upsellings: the points row
        // gets false, the price row gets true and the subtotal gets false.
        priceSummary.roomPrices.forEachIndexed { index, pointsPrice ->
            val roomNumber = index + 1
            if (pointsPrice.points != null) {
                val nld = context.getLabelManager().getLabel(R.string.appBpPointsPerRoomDinamyc, roomNumber.toString())
                val pv: String = context.formatPoints(pointsPrice.points.toInt())
                addPrice(binding.pricesContainer, nld, pv, red)
                red = !red
            }
            // Skipped when the price formats to null or an empty string, and the flag is not
            // flipped.
            pointsPrice.price.format()?.takeIf { it.isNotEmpty() }?.run {
                val ld = context.getLabelManager().getLabel(R.string.bmdPricePerRoom, roomNumber.toString())
                addPrice(binding.pricesContainer, ld, this, red)
                red = !red
            }
            pointsPrice.upsellings.forEach {
                addPrice(binding.pricesContainer, it.description, it.price.format(), red)
                red = !red
            }
        }

        addPrice(binding.pricesContainer, context.getLabelManager().getLabel(R.string.chSubtotal), priceSummary.subTotalPrice.format(), red, "PRICE_BOLD")
        red = !red

        addSplitBar(binding.pricesContainer)

        // The discount row shows its amount with a leading minus and uses discountName, or an
        // empty label. The flag at the end of this block flips whether or not the discounted
        // subtotal row was added.
        priceSummary.totalDiscountApplied?.also { discount ->
            addPrice(binding.pricesContainer, discountName.orEmpty(), "-" + discount.format(), red, "PRICE_BOLD_GREEN")
            red = !red
            priceSummary.subtotalDiscountApplied?.also {
                addPrice(binding.pricesContainer, context.getLabelManager().getLabel(R.string.chSubtotal), it.format(), red, "PRICE_BOLD")
            }
            red = !red
            addSplitBar(binding.pricesContainer)
        }

        // A zero or missing tax amount counts as null, so no tax row is added.
        priceSummary.taxes?.takeIf { (it.amount ?: 0F) != 0F }?.format()?.also {
            addPrice(binding.pricesContainer, context.getLabelManager().getLabel(R.string.chEstimatedTaxes), it, red)
            red = !red
        }
        // Fees get a row only when they exist and format to a non-null string.
        priceSummary.additionalFees?.run {
            this.format()
        }?.also {
            addPrice(binding.pricesContainer, context.getLabelManager().getLabel(R.string.chEstimatedAdditionalFees), it, red)
            red = !red
        }
        addSplitBar(binding.pricesContainer)

        // When total points exist, the label goes on the points row and is then cleared. The money
        // total below it then appears with an empty label, as a continuation line.
        var totalLabel = context.getLabelManager().getLabel(R.string.chTotalPrice)
        priceSummary.totalPoints?.toInt()?.also {
            val pointsPrice = context.formatPoints(it)
            addPrice(binding.pricesContainer, totalLabel, pointsPrice, red, "TOTAL_BOLD")
            red = !red
            totalLabel = ""
        }
        priceSummary.totalWithTax?.format()?.also {
            // This is the last priced row, so the flag is not flipped.
            addPrice(binding.pricesContainer, totalLabel, it, red, "TOTAL_BOLD")
        }
        // The disclaimer comes first, then the average text outside the list, and finally the tax
        // note appended at the end of the list.
        addConversionDisclaimer(binding.pricesContainer, priceSummary, exchangeRate, completed)
        setAveragePrice(taxIncludedRegion, priceSummary)
        addTaxIncludedDisplaimer(binding.pricesContainer, taxIncludedRegion)
    }

    /**
     * The header reads "<points> + <price>" when total points exist, otherwise just the price.
     * Nothing is set when the total or its formatted string is null, so the previous header text
     * remains.
     */
    private fun renderCard(priceSummary: PriceSummary) {
        priceSummary.totalWithTax?.also {
            val cardPrice = it.format()
            cardPrice?.also {
                val pointsPrefix = priceSummary.totalPoints?.run {
                    "${formatPointsToLocale(this.toInt())} + "
                }.orEmpty()

                binding.valuePriceTextView.text = pointsPrefix + cardPrice
            }
        }
    }

    /**
     * A style key it does not recognise keeps the row's default styling. TOTAL_BOLD bolds both the
     * label and the value at 14.
     */
    private fun addPrice(v: ViewGroup,
                         label: String,
                         price: String,
                         isWhiteRow: Boolean,
                         typeFace: String = ""): PriceDetailView {
        val view = PriceDetailView(v.context)
        view.setText(label)
        view.setPrice(price)
        when (typeFace) {
            "PRICE_BOLD_GREEN" -> view.setPriceTvBoldGreen12Pt()
            "PRICE_BOLD" -> view.setPriceTvBold12Pt()
            "TOTAL_BOLD" -> {
                view.setPriceTvBold14Pt()
                view.setLabelTvBold14Pt()
            }
        }
        // False leaves the background that the row's layout provides.
        if (isWhiteRow) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
        }
        v.addView(view)
        return view
    }

    private fun addSplitBar(v: ViewGroup): LinearLayout {
        val spliteBar = LinearLayout(v.context)
        // The height of 2 and the margin of 40 are raw pixels, not converted from dp.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        params.bottomMargin = 40
        spliteBar.layoutParams = params
        spliteBar.background = ContextCompat.getDrawable(spliteBar.context, R.color.gray_d8)
        v.addView(spliteBar)
        return spliteBar
    }

    private fun addConversionDisclaimer(v: ViewGroup, priceSummary: PriceSummary, exchangeRate: ExchangeRate?, completed: Boolean): View {
        // Inflated without a parent, so the root's XML layout params are not used and the
        // container's defaults apply when it is added.
        val conversionDisclaimerView = LayoutInflater.from(v.context).inflate(R.layout.conversion_disclaimer_view, null)
        // The view is still added when hidden, so it always occupies a slot in the container. When
        // shown, the title gets the total and its converted amount.
        if (priceSummary.totalWithTax?.amount == null || exchangeRate?.exchangeRate == null) {
            conversionDisclaimerView.visibility = View.GONE
        } else {
            conversionDisclaimerView.visibility = View.VISIBLE
            conversionDisclaimerView.findViewById<TextView>(R.id.conversionDisclaimerTitleTextView).text = conversionDisclaimerView.context
                .getLabelManager()
                .getLabel(R.string.appBpHotelCurrencyInDinamyc,
                        priceSummary.totalWithTax.format(),
                        priceSummary.totalWithTax.convertPrice(exchangeRate).format())

            conversionDisclaimerView.findViewById<TextView>(R.id.conversionDisclaimerBodyTextView).apply {
                text = context
                        .getLabelManager()
                        .getLabel(R.string.appBpYouPayTheHotelCurrency)
                // For a completed booking only the title stays visible.
                if (completed) visibility = View.GONE
            }

        }
        v.addView(conversionDisclaimerView)
        return conversionDisclaimerView

    }

    /**
     * Starts from a label that depends on the region, then appends points followed by a "points
     * plus" label, then the price followed by a per-night label. With only points the text ends
     * after the "points plus" label. With neither value the text view is left unchanged.
     */
    private fun setAveragePrice(taxIncludedRegion: Boolean, priceSummary: PriceSummary) {
        var averageText = if (taxIncludedRegion) context.getLabelManager().getLabel(R.string.chAverageNightlyRateExcludingTaxes) else context.getLabelManager().getLabel(R.string.chAverageNightlyRate)


        priceSummary.averageNightlyPoints?.let {
            val pointsPrice: String = formatPointsToLocale(it)
            averageText += " $pointsPrice ${context.getLabelManager().getLabel(R.string.appBpPointsPlus)}"
            binding.averageTextView.text = averageText
        }

        priceSummary.averageNightlyPrice?.let {
            binding.averageTextView.text = "$averageText ${it.format()} ${context.getLabelManager().getLabel(R.string.offPerNight)}"
        }
    }

    private fun addTaxIncludedDisplaimer(v: ViewGroup, taxIncludedRegion: Boolean) {
        // The note about taxes possibly applying is added only when the region's prices do not
        // already include tax.
        if (!taxIncludedRegion) {
            val messageView = TextView(v.context).apply {
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.topMargin = resources.getDimension(R.dimen.padding_default).toInt()
                layoutParams = params
                text = context.getLabelManager().getLabel(R.string.chAverageNightlyRateAdditionalTaxesAndSurchargesMayApply)
                setTextAppearanceCompat(R.style.RobotoItalic_Black_10)
            }
            v.addView(messageView)
        }
    }
}
