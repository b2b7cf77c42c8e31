/*
 * Shows a hotel search result's cheapest rate on a card: render picks a cash, points or
 * cash-and-points minimum rate from the result, formats its amount, and the shared private render
 * fills the price, undiscounted price, savings badge, policy badges, tax label and voucher text.
 * The commission label is set first on every call, whatever the rate type. The binding is inflated
 * once and reused, so any child view a later call leaves untouched keeps the value from an earlier
 * render.
 */
package com.fenleren.hotels.resultspage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.toViewModel
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsAndCash
import com.fenleren.hotels.common.extensions.strikethrough
import com.fenleren.hotels.common.extensions.setTextDirectionToContent
import com.fenleren.hotels.databinding.SearchResultsCardRateBinding
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsAdapterModel
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import kotlin.LazyThreadSafetyMode

class SearchResultsRateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the card layout as this FrameLayout's child. NONE
     * skips locking, so the first access must not race across threads.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsCardRateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Branch order sets priority: cash wins only when the payment method is cash and a cash rate
     * exists, and points is tried before cash-and-points. If no flag is true, no rate fields are
     * updated. Each branch's !! throws if the matching minimum rate is null, so each flag must
     * imply that rate is present.
     */
    fun render(item: ResultViewModel, data: SearchResultsAdapterModel) {
        setUpCommissionLabel(item)

        when {
            item.paymentMethod.isCash && item.hasCash -> {
                // Only the cash rate receives the adapter's strikethrough setting; the other rates
                // pass just the voucher flag.
                val rate = item.minimumPrice?.minimumCashRate?.toViewModel(
                    data.showStrikeThrough,
                    item.isVoucherApplied
                )!!
                renderCash(rate)
            }
            item.hasPointsRate -> {
                val rate = item.minimumPrice?.minimumPointsRate
                    ?.toViewModel(voucherApplied = item.isVoucherApplied)!!
                renderPoints(rate)
            }
            item.hasCashAndPointsRate -> {
                val rate = item.minimumPrice?.minimumCashAndPointsRate
                    ?.toViewModel(voucherApplied = item.isVoucherApplied)!!
                renderCashAndPoints(rate)
            }
        }
    }

    private fun renderCash(rate: RateViewModel) {
        render(rate, rate.price.format())
    }

    private fun renderPoints(rate: RateViewModel) {
        render(rate, context.formatPoints(rate.price))
    }

    private fun renderCashAndPoints(rate: RateViewModel) {
        render(rate, context.formatPointsAndCash(rate.price, "\n"))
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun render(rate: RateViewModel, formattedAmount: String) {
        val context = context
        val undiscountedPriceFormatted = rate.formatUnDiscountedPriceWithoutCurrency(
            context.getLabelManager()
        )

        with(binding) {
            // The red price, the undiscounted price and the savings badge all follow hasDiscount.
            searchResultsCardRatePrice.setTextColor(ContextCompat.getColor(context,
                if(rate.hasDiscount) R.color.rusty_red else R.color.black))
            searchResultsCardRateProfessionalRate.isVisible = rate.professional
            searchResultsCardRatePrice.text = formattedAmount.toString()

            searchResultsCardRateUndiscountedPrice.isVisible = rate.hasDiscount
            searchResultsCardRateUndiscountedPrice.text = undiscountedPriceFormatted?.strikethrough()
            // When no undiscounted price could be formatted, the description is built from an
            // empty string.
            searchResultsCardRateUndiscountedPrice.contentDescription = context
                .getLabelManager()
                .getLabel(R.string.cdFullPrice, undiscountedPriceFormatted ?: "")

            searchResultsCardRateDiscount.isVisible = rate.hasDiscount
            searchResultsCardRateDiscount.text = context.getLabelManager()
                .getLabel(R.string.appSrPriceSavings, rate.savingRate)
                .setTextDirectionToContent()
            // Crowd-discount rates use the loyalty background for the savings badge.
            searchResultsCardRateDiscount.background = if (rate.isRateCrowdDiscount) {
                ContextCompat.getDrawable(context, R.drawable.background_discount_loyalty)
            } else {
                ContextCompat.getDrawable(context, R.drawable.background_discount)
            }

            // Each policy badge shows only when the extended cancellation policies list that type;
            // a null policy or type list hides it.
            searchResultsCardRateFreeCancellation.isVisible =
                rate.conditions.cancellationPoliciesExtended?.types
                    ?.contains(PolicyType.FREE_CANCELLATION_BEFORE) ?: false
            searchResultsCardRateNoPrepayment.isVisible =
                rate.conditions.cancellationPoliciesExtended?.types
                    ?.contains(PolicyType.PAY_AT_PROPERTY) ?: false
            searchResultsCardRateAppOnlyRate.isVisible = rate.appOnlyRate
            searchResultsCardRateCrowdDiscount.isVisible = rate.isRateCrowdDiscount
            checkTaxesLabel(rate)

            voucherAppliedText.isVisible = rate.isVoucherApplied
        }
    }

    /**
     * The excluded-tax text applies only to a tax-exclusive rate with a non-empty formatted total,
     * and is then shown only when checkTaxesNotZeroValue holds. Otherwise the text becomes the
     * tax-included label and visibility is left as it was.
     */
    private fun checkTaxesLabel(rate: RateViewModel) {
        with(binding) {
            val taxWithFeesFormatted = rate.totalPriceWithTax?.format()
            if (!rate.isTaxInclusive && taxWithFeesFormatted?.isNotEmpty() == true) {
                searchResultsCardRateTaxesIncludedText.text = context.getLabelManager().getLabel(
                    R.string.appTaxesAndFeesExcluded)
                // totalPriceWithTax is non-null here, because its formatted value was non-empty.
                searchResultsCardRateTaxesIncludedText.isVisible =
                    rate.totalPriceWithTax!!.checkTaxesNotZeroValue()
            } else {
                searchResultsCardRateTaxesIncludedText.text = context.getLabelManager().getLabel(
                    R.string.srUKTaxIncluded)
            }
        }
    }

    /**
     * The commission text is set for every result but shown only for travel-agency searches. The
     * percentage is truncated to an integer before two-decimal formatting, so 12.7 shows as
     * "12.00"; a null percentage gives the no-commission label.
     */
    private fun setUpCommissionLabel(item: ResultViewModel) {
        val isBAC = item.searchType is RateSearchType.TravelAgency
        binding.searchResultsCardRateCommissionText.isVisible = isBAC
        binding.searchResultsCardRateCommissionText.text =
            item.commissionPercentage?.toInt()?.let {
                context?.getLabelManager()
                    ?.getLabel(
                        R.string.rdPercentCommission, String.format("%.2f", it.toFloat())
                    ) ?: context.getLabelManager().getLabel(R.string.rdNoComission)
            }
                ?: context.getLabelManager().getLabel(R.string.rdNoComission)
    }
}
