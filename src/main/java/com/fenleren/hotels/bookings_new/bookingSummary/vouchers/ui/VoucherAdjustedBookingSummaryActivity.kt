/*
 * Shows a booking summary recalculated for adding or removing a promo code voucher, and lets the
 * guest confirm the change. The activity reads the voucher info and a delete flag from its
 * launching intent, wires the static views, binds the view model, then asks it to load the
 * summary. The view model answers through the VoucherAdjustedBookingSummaryView methods below,
 * which render prices, voucher details and dialogs. The delete flag is read several times and
 * decides the toolbar title, the condition label and the load request.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.PromocodeSummaryContent
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.PromocodeSummaryModel
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.checkout.voucher.view.CheckoutDynamicVoucherMessage
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.VoucherBooking
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showInfoAlert
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.extensions.toggleArrow
import com.fenleren.hotels.common.extensions.underLine
import com.fenleren.hotels.common.extensions.visible
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.databinding.FragmentVoucherAdjustedBookingSummaryBinding
import com.fenleren.hotels.domain.exception.DomainException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen for one voucher adjustment; the view model drives it through the view interface
 * callbacks.
 */
class VoucherAdjustedBookingSummaryActivity :
    BaseActivity(),
    VoucherAdjustedBookingSummaryView {

    /**
     * The binding is inflated on first access, which happens in onCreate before setContentView,
     * and every later callback reuses that instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentVoucherAdjustedBookingSummaryBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The activity itself is passed as both Koin parameters when the view model is created.
     */
    private val viewModel: VoucherAdjustedBookingSummaryViewModel by viewModel { parametersOf(this, this) }
    /**
     * Only these two checkboxes gate the apply button; the list is lazy because it reads the
     * binding.
     */
    private val checks by lazy { listOf(binding.checkRateDetails, binding.checkPrivacyPolicy) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The price section starts expanded before any summary has been rendered into it.
        binding.priceSummaryCustomView.expandPriceSummary()

        with(binding) {
            summaryCancelReservationButton.setOnClickListenerCustom { viewModel.goBack() }
            checkRateDetails.setLinkListener(getLabelManager().getLabel(R.string.chTermsOfSale)) {
                viewModel.openTermsOfSale()
            }
            checkPrivacyPolicy.setLinkListener(getLabelManager().getLabel(R.string.rwPrivacyPolicy)) {
                viewModel.openPrivacyPolicy()
            }
        }

        // These setup steps only wire views and labels and do not depend on loaded data.
        configureToolbar()
        configureVoucherInfo()
        configureConditions()
        setupCheckboxes()

        // Binding happens before loading is requested; if the voucher info extra is missing or has
        // another type, no summary load is started.
        bindWithPresenter(viewModel)
        getAdjustVoucherInfo()?.let { viewModel.loadSummary(it, isDeleteVoucher()) }
    }

    /**
     * From API 33 the typed getter is used; older versions use the deprecated getter with a safe
     * cast, so a wrong type gives null instead of a crash.
     */
    private fun getAdjustVoucherInfo(): AdjustVoucherInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_adjusted_voucher_info", AdjustVoucherInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_adjusted_voucher_info") as? AdjustVoucherInfo
        }

    /**
     * A missing extra counts as false, so the screen defaults to applying a promo code.
     */
    private fun isDeleteVoucher() = intent.getBooleanExtra("extra_is_delete_voucher", false)

    private fun setupCheckboxes() {
        // Marking both as mandatory lets validate() report an unchecked box.
        checks.forEach { it.isMandatory = true }
    }

    /**
     * The apply click is only wired once the view model calls this method.
     */
    override fun setupApplyButton() {
        binding.summaryMakeNewReservationButton.setOnClickListenerCustom {
            // every checkbox is validated so each one can show its own error
            if (checks.map { it.validate() }.all { it }) viewModel.onApplyClicked()
        }
    }

    /**
     * The total may be null and is passed unchanged as the label argument.
     */
    override fun setConditionsPrice(totalWithTax: String?) {
        binding.cancellationPoliciesTextView.text = getLabelManager().getLabel(
            R.string.bmmdPriceReservationWillBe,
            totalWithTax
        )
    }

    private fun configureVoucherInfo() {
        // Each tap flips the voucher panel between GONE and VISIBLE; the arrow is toggled after
        // the change, so it reflects the new state.
        binding.collapseVoucherConstraintLayout.setOnClickListenerCustom {
            binding.voucherModuleComposable.visibility =
                if (binding.voucherModuleComposable.isVisible) View.GONE else View.VISIBLE
            binding.arrowImageViewVoucher.toggleArrow(binding.voucherModuleComposable.isVisible)
        }
    }

    private fun configureConditions() {
        binding.cancelationAndRateDetailTextView.underLine()
        // Remove mode shows the remove label, otherwise the apply label.
        binding.checkConditionLabel.text = getLabelManager().getLabel(
            if (isDeleteVoucher()) R.string.bmmpRemovePromoCode
            else R.string.bmmpApplyPromoCode
        )
    }

    private fun configureToolbar() {
        binding.toolbar.toolbarTitle.text = getLabelManager().getLabel(
            if (isDeleteVoucher()) R.string.chDeletePromocode
            else R.string.chAddPromocode
        )
        binding.toolbar.arrowBackImageView.isVisible = true
        binding.toolbar.arrowBackImageView.setOnClickListenerCustom { viewModel.goBack() }
    }

    /**
     * Only the price, notes, exchange rate, tax region, cancellation date and voucher name reach
     * the view; the voucher name is shown as the discount name.
     */
    override fun displayPriceSummary(
        priceSummary: PriceSummary,
        bookingNotes: List<String>,
        promotionCode: String?,
        taxIncludedRegion: Boolean,
        freeCancellationUpTo: String?,
        exchangeRate: ExchangeRate?,
        voucherName: String?
    ) {
        binding.priceSummaryCustomView.render(
            priceSummary,
            bookingNotes,
            exchangeRate,
            taxIncludedRegion,
            freeCancellationUpTo,
            discountName = voucherName
        )
    }

    /**
     * The summary is captured in both click handlers, so each call rewires them to the latest
     * summary.
     */
    override fun setCancellationAndRateDetails(summary: VoucherAdjustedBooking) {
        binding.cancelationAndRateDetailTextView.setOnClickListenerCustom {
            viewModel.openCancellationAndRateDetails(summary)
        }
        binding.checkRateDetails.setLinkListener(getLabelManager().getLabel(R.string.chRateDetails)) {
            viewModel.openCancellationAndRateDetails(summary)
        }
    }

    /**
     * Reveals the four voucher views and sets their Compose content to the promo summary and
     * dynamic message for this voucher.
     */
    override fun displayVoucherInfo(voucher: VoucherBooking, saving: String?) {
        binding.collapseVoucherConstraintLayout.visible()
        binding.voucherModuleComposable.visible()
        binding.voucherDivider.visible()
        binding.voucherDynamicMessageBookingSummary.visible()
        binding.voucherModuleComposable.setContent {
            RadissonHotelTheme {
                PromocodeSummaryContent(
                    PromocodeSummaryModel(voucher, saving)
                )
            }
        }
        binding.voucherDynamicMessageBookingSummary.setContent {
            RadissonHotelTheme {
                CheckoutDynamicVoucherMessage(
                    voucher,
                    RoundedCornerShape(3.dp)
                )
            }
        }
    }

    /**
     * Success dialog shown after a voucher is deleted, with a check icon and a done button.
     */
    override fun showConfirmationDeleteDialog() {
        showInfoAlert(
            R.drawable.ic_check,
            R.dimen.icon_size_32,
            title = getLabelManager().getLabel(R.string.appBmRedeemUpdateDeleted),
            message = "",
            acceptButton = getLabelManager().getLabel(R.string.appGeneralDone)
        )
    }

    /**
     * Delegates to the shared error alert; onAccept runs when the user accepts it.
     */
    override fun showServiceAlertAcceptError(exception: DomainException, onAccept: () -> Unit) {
        showServiceAlertError(exception, onAccept)
    }
}

/**
 * These keys match the string literals that the intent getters above read.
 */
const val EXTRA_ADJUSTED_VOUCHER_INFO = "extra_adjusted_voucher_info"
const val EXTRA_IS_DELETE_VOUCHER = "extra_is_delete_voucher"
