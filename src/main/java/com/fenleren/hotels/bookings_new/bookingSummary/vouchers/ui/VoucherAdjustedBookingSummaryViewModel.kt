/*
 * Drives a booking summary screen that previews applying or removing a voucher and then confirms
 * it. loadSummary stores the voucher info and delete flag, then calls commitVoucher with commit
 * false to get a previewed VoucherAdjustedBooking and render it. onApplyClicked calls
 * commitVoucher again with commit true and goes back on success. Both paths read the two stored
 * fields, so loadSummary must run first.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.voucher.domain.VoucherService

class VoucherAdjustedBookingSummaryViewModel(
        override var view: VoucherAdjustedBookingSummaryView?,
        private val voucherService: VoucherService,
        private val policyService: PrivacyPolicyService,
        private val settingsService: SettingsService,
        val router: Router
) : ViewModel(), ViewPresenter<VoucherAdjustedBookingSummaryView> {

    /**
     * Set by loadSummary. While it is null, commitVoucher makes no service call, so onApplyClicked
     * only shows and hides the loading dialog.
     */
    private var voucherInfo: AdjustVoucherInfo? = null
    /**
     * Picks removeVoucherToBooking over applyVoucherToBooking in commitVoucher. It also makes
     * renderSummary ask for delete confirmation.
     */
    private var _isDeleteVoucher = false

    override fun start() {
    }

    fun loadSummary(adjustVoucherInfo: AdjustVoucherInfo, isDeleteVoucher: Boolean) {
        launch {
            voucherInfo = adjustVoucherInfo
            _isDeleteVoucher = isDeleteVoucher
            // Not cancelable, so the preview request cannot be dismissed. The dialog is hidden
            // after commitVoucher returns, whether the call succeeded or failed.
            view?.showLoadingDialog(cancelable = false)
            commitVoucher(false) {
                renderSummary(it)
            }
            view?.hideLoadingDialog()
        }
    }

    private fun renderSummary(summary: VoucherAdjustedBooking) {
        launch {
            // A settings failure is ignored, so the price summary is skipped while the voucher
            // info, buttons and rate details still render.
            settingsService.getSettingsPreference().fold({ }, { settings ->
                summary.priceSummary.let {
                    // The exchange rate is looked up only when the total with tax has a currency.
                    // A failed lookup passes null.
                    view?.displayPriceSummary(
                            it, listOf(), summary.promotionCode, settings.isTaxIncluded,
                            summary.stay.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo,
                            it.totalWithTax?.currency?.let { currency ->
                                voucherService.getExchangeRate(currency).getOrNull()
                            },
                            summary.voucher?.descriptionOrCode
                    )
                }

            })
            summary.voucher?.let {
                view?.displayVoucherInfo(it, summary.priceSummary.totalDiscountApplied?.format())
            }
            view?.setupApplyButton()
            view?.setConditionsPrice(summary.priceSummary.totalWithTax?.formattedAmount)
            view?.setCancellationAndRateDetails(summary)

            // In the delete flow, the user sees the previewed price without the voucher before
            // confirming the removal.
            if (_isDeleteVoucher) view?.showConfirmationDeleteDialog()
        }
    }

    fun goBack() {
        router.goToBack()
    }

    fun onApplyClicked() {
        launch {
            // This dialog uses the default cancelable setting, unlike the preview dialog in
            // loadSummary.
            view?.showLoadingDialog()
            commitVoucher(true) {
                goBack()
            }
            view?.hideLoadingDialog()
        }
    }


    fun openCancellationAndRateDetails(summary: VoucherAdjustedBooking) {
        router.navigateToRateConditions(RateConditionsViewModel(summary.stay))
    }

    fun openTermsOfSale() {
        openCheckLink(TypePolicy.TERMS_OF_SALE)
    }

    fun openPrivacyPolicy() {
        openCheckLink(TypePolicy.PRIVACY_POLICY)
    }

    private fun openCheckLink(type: TypePolicy) {
        launch {
            view?.showLoadingDialog(cancelable = false)

            // On failure the dialog is hidden before the error alert. On success the policy dialog
            // opens first and the loading dialog hides afterwards.
            policyService.getPrivacyPolicy(type)
                    .fold({
                        view?.hideLoadingDialog()
                        view?.showServiceAlertError(it)
                    }) {
                        router.navigateToPolicyDialog(PolicyViewModel(it))
                        view?.hideLoadingDialog()
                    }
        }
    }

    /**
     * A failed preview (commit false) shows an alert whose acceptance goes back, since there is no
     * summary to show. A failed commit shows a plain alert and keeps the screen open. onSuccess
     * runs only when the service returns a summary.
     */
    private suspend fun commitVoucher(commit: Boolean, onSuccess: (summary: VoucherAdjustedBooking) -> Unit) {
        voucherInfo?.let {
            if (!_isDeleteVoucher) {
                voucherService.applyVoucherToBooking(it, commit = commit)
            } else {
                voucherService.removeVoucherToBooking(it, commit = commit)
            }
                    .fold({ exception ->
                        if (!commit) {
                            view?.showServiceAlertAcceptError(exception) {
                                router.goToBack()
                            }
                        } else {
                            view?.showServiceAlertError(exception)
                        }
                    }, {
                        onSuccess.invoke(it)
                    })
        }
    }
}
