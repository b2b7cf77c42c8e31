/*
 * Fills the checkout price summary card from one view model in a single render pass. The optional
 * rows are the average nightly rate, free cancellation, hotel alerts and conversion disclaimer.
 * Each is shown only when its data is present and set to GONE otherwise. Room prices, the
 * redemption message and crowd benefits are passed to their child views or Compose content on
 * every call, and the voucher message only when a voucher exists. Visibility is set again on each
 * call, so render can be repeated when the view model changes.
 */
package com.fenleren.hotels.checkout.price_summary.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.checkout.voucher.view.CheckoutDynamicVoucherMessage
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.crowd.view.CrowdBenefitsComposable
import com.fenleren.hotels.databinding.PriceSummaryViewBinding

class PriceSummaryCheckoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation and attachment to this frame happen on first access, during the first render; NONE
     * means no locking, so access stays on one thread.
     */
    private val binding: PriceSummaryViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        PriceSummaryViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(viewModel: PriceSummaryViewModel) {
        viewModel.priceSummary.averageNightlyPrice?.let {
            val label = if (viewModel.taxIncluded) R.string.chAverageNightlyRateExcludingTaxes else R.string.chAverageNightlyRate
            binding.summaryPriceAverageNightlyRate.text = context.getLabelManager().getLabel(label) + " " + it.format()
        }
        // Visibility is set apart from the text, so a null price hides the row even if an earlier
        // call left text in it.
        binding.summaryPriceAverageNightlyRate.visibility = if (viewModel.priceSummary.averageNightlyPrice != null) View.VISIBLE else View.GONE

        viewModel.freeCancellationUpTo?.let {
            binding.summaryPriceFreeCancellationUntil.render(it)
        }
        binding.summaryPriceFreeCancellationUntil.visibility = if (viewModel.freeCancellationUpTo != null) View.VISIBLE else View.GONE

        // Shown only if at least one note has non-whitespace characters, e.g. ["", " "] hides the
        // row, though all notes are still passed to render.
        binding.summaryPriceHotelAlerts.visibility = if (viewModel.bookingNotes.any { it.isNotBlank() }) View.VISIBLE else View.GONE
        binding.summaryPriceHotelAlerts.render(viewModel.bookingNotes)

        binding.summaryPriceHotelRoomPrices.render(viewModel)

        binding.summaryPriceRedemptionMessage.setThemedContent {
            PriceSummaryRedemptionComponent(viewModel)
        }

        // With a null voucher setContent is not called, so any content set by an earlier render
        // stays.
        viewModel.voucher?.let { voucher ->
            binding.voucherDynamicMessagePriceSummary.setContent {
                CheckoutDynamicVoucherMessage(voucher, RoundedCornerShape(3.dp))
            }
        }

        val totalWithTax = viewModel.priceSummary.totalWithTax
        val exchangeRate = viewModel.exchangeRate
        // Both values are needed to build the converted price; if either is null the disclaimer is
        // hidden.
        if (totalWithTax != null && exchangeRate != null) {
            binding.summaryPriceConversionDisclaimer.render(totalWithTax.convertPrice(exchangeRate))
            binding.summaryPriceConversionDisclaimer.visibility = View.VISIBLE
        } else {
            binding.summaryPriceConversionDisclaimer.visibility = View.GONE
        }

        // The tail row is the inverse of taxIncluded: shown only when taxes are not included.
        binding.summaryPriceAverageNightlyRateTail.visibility = if (viewModel.taxIncluded) View.GONE else View.VISIBLE

        binding.crowdBenefitsPriceSummary.setContent {
            CrowdBenefitsComposable(viewModel)
        }
    }
}
