/*
 * Shows a checkout price breakdown: a list of room prices, then subtotal, optional taxes and
 * additional fees, the total, voucher discount rows and a points redemption block. The constructor
 * inflates the layout, attaches the list adapter and sets the fixed text styles once. render reads
 * everything from a PriceSummaryViewModel and can be called again, because each call replaces the
 * list data and sets every row's text or visibility afresh. Summary row backgrounds alternate
 * according to how many room lines the list holds.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RedemptionPayment
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.databinding.PricesPerRoomViewBinding

class PricesPerRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated in init with attachToParent true, so the layout's views are children of this
     * FrameLayout.
     */
    private var _binding: PricesPerRoomViewBinding

    init {
        _binding = PricesPerRoomViewBinding.inflate(LayoutInflater.from(context), this, true)
        // render finds this adapter by a safe cast and skips the list update if a different
        // adapter is set.
        _binding.pricesPerRoomList.adapter = PricesPerRoomAdapter()
        _binding.pricesPerRoomList.layoutManager = LinearLayoutManager(context)
        _binding.pricesPerRoomSubtotal.setPriceTvBold12Pt()
        _binding.pricesPerRoomTotalPrice.setLabelTvBold14Pt()
        _binding.pricesPerRoomTotalPrice.setPriceTvBold14Pt()
    }

    fun render(viewModel: PriceSummaryViewModel) {
        (_binding.pricesPerRoomList.adapter as? PricesPerRoomAdapter)?.apply {
            prices = (viewModel.priceSummary.roomPrices)
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged()
        }

        // Striping example: with 3 room lines, evenNumberOfLines is false, so the subtotal is
        // toggled with false and the taxes row with true. With 2 lines, the subtotal gets true and
        // the taxes row false.
        val evenNumberOfLines = (viewModel.priceSummary.roomPrices.size % 2 == 0)
        var alternateNumber = evenNumberOfLines.not()

        _binding.pricesPerRoomSubtotal.setText(context.labelManager.getLabel(R.string.chSubtotal))
        _binding.pricesPerRoomSubtotal.setPrice(
            viewModel.priceSummary.subTotalPrice.format()
        )
        _binding.pricesPerRoomSubtotal.toggleBackgroundColor(evenNumberOfLines)

        // The text is filled whenever taxes is non-null, but the row is shown only for a non-zero
        // amount. A zero tax still flips alternateNumber, which shifts the background of the fees
        // row.
        viewModel.priceSummary.taxes?.let {
            _binding.pricesPerRoomEstimatedTaxes.setPrice(
                it.format()
            )
            _binding.pricesPerRoomEstimatedTaxes.setText(
                context.labelManager.getLabel(R.string.chEstimatedTaxes)
            )
            _binding.pricesPerRoomEstimatedTaxes.toggleBackgroundColor(alternateNumber)
            alternateNumber = alternateNumber.not()
        }
        _binding.pricesPerRoomEstimatedTaxes.visibility =
            if (viewModel.priceSummary.taxes != null && viewModel.priceSummary.taxes.amount != 0f) View.VISIBLE else View.GONE

        viewModel.priceSummary.additionalFees?.let {
            _binding.pricesPerRoomEstimatedAdditionalFees.setPrice(
                it.format()
            )
            _binding.pricesPerRoomEstimatedAdditionalFees.setText(
                context.labelManager.getLabel(R.string.chEstimatedAdditionalFees)
            )
            _binding.pricesPerRoomEstimatedAdditionalFees.toggleBackgroundColor(alternateNumber)
        }
        _binding.pricesPerRoomEstimatedAdditionalFees.visibility =
            if (viewModel.priceSummary.additionalFees != null && viewModel.priceSummary.additionalFees.amount != 0f) View.VISIBLE else View.GONE

        // The divider separates the two estimate rows, so it appears only when both are visible.
        _binding.pricesPerRoomAdditionalFeesDivider.visibility =
            if (_binding.pricesPerRoomEstimatedAdditionalFees.visibility == View.VISIBLE
                && _binding.pricesPerRoomEstimatedTaxes.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE

        _binding.pricesPerRoomTotalPrice.setPrice(
            viewModel.priceSummary.formatPrice(context)
        )
        _binding.pricesPerRoomTotalPrice.setText(context.labelManager.getLabel(R.string.chTotalPrice))
        _binding.pricesPerRoomTotalPrice.setPriceTvBold14Pt()
        // The total row always takes the false background, whatever the room count.
        _binding.pricesPerRoomTotalPrice.toggleBackgroundColor(false)

        // When the flag is on, both discount rows are shown even if their value is null. A null
        // value leaves that row's text from an earlier render in place.
        if (viewModel.priceSummary.showVoucherDiscounts) {

            viewModel.priceSummary.totalDiscountApplied?.let {
                _binding.priceDiscountName.setText(
                    viewModel.voucher?.descriptionOrCode ?: ""
                )
                _binding.priceDiscountName.setPrice("-" + it.format())
                _binding.priceDiscountName.setPriceTvBoldGreen12Pt()
            }
            viewModel.priceSummary.subtotalDiscountApplied?.let {
                _binding.priceDiscountSubtotal.setText(context.labelManager.getLabel(R.string.chSubtotal))
                _binding.priceDiscountSubtotal.setPrice(it.format())
                _binding.priceDiscountSubtotal.setPriceTvBold12Pt()
            }
        }
        _binding.priceDiscountName.visibility =
            if (viewModel.priceSummary.showVoucherDiscounts) View.VISIBLE else View.GONE
        _binding.priceDiscountSubtotal.visibility =
            if (viewModel.priceSummary.showVoucherDiscounts) View.VISIBLE else View.GONE
        _binding.priceDiscountDivider.visibility =
            if (viewModel.priceSummary.showVoucherDiscounts) View.VISIBLE else View.GONE

        // The group is hidden on every render and made visible only when appliedPoints is present.
        // The label is built from the point count truncated by toInt, and that integer's digits
        // are then replaced with formatPointsToLocale's text for it.
        _binding.pricesPerRoomPointsRedemptionGroup.visibility = View.GONE
        // display pts redemption when available
        viewModel.redemptionPayment?.let { redemptionPayment ->
            redemptionPayment.appliedPoints?.also { points ->
                _binding.pricesPerRoomPointsRedemption.setText(
                    "${context.labelManager.getLabel(R.string.chPointsRedemption)}: ${
                        context.labelManager.getLabel(
                            R.string.rrePoints1, points.toInt()
                        ).replace(points.toInt().toString(), formatPointsToLocale(points.toInt()))
                    }"
                )
                // The redemption discount is shown as negative by prefixing "-" to its formatted
                // price.
                _binding.pricesPerRoomPointsRedemption.setPrice(
                    "-${with(RedemptionPayment) { redemptionPayment.discount() }.format()}"
                )
                _binding.pricesPerRoomPointsRedemption.setPriceTvBoldPurple12Pt()
                // Subtotal
                _binding.pricesPerRoomPointsRedemptionSubtotal.setText(
                    context.labelManager.getLabel(R.string.chSubtotal)
                )
                // The subtotal after points is what remains to pay, taken from leftToPay in
                // RedemptionPayment's scope.
                _binding.pricesPerRoomPointsRedemptionSubtotal.setPrice(
                    with(RedemptionPayment) { redemptionPayment.leftToPay() }.format()
                )
                _binding.pricesPerRoomPointsRedemptionSubtotal.setPriceTvBold12Pt()
                _binding.pricesPerRoomPointsRedemptionGroup.visibility = View.VISIBLE
            }
        }
    }
}
