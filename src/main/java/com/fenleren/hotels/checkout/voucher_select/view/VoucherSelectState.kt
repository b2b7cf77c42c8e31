/*
 * Immutable snapshot of the voucher selection screen; every field has a default, and two helpers
 * derive selection and whether applying is allowed.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.voucher.view.VoucherModel

data class VoucherSelectState(
    val vouchers: List<VoucherModel> = emptyList(),
    val selectedVoucher: VoucherModel? = null,
    val showTermsConditionsError: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val voucherShowTermsAndConditions: VoucherModel = VoucherModel(),
    val navigateBack: Boolean = false,
    val showSaveChangesDialog: Boolean = false,
) {
    /**
     * Compares by code alone, so models with equal codes count as selected.
     */
    fun isSelected(voucher: VoucherModel) = selectedVoucher?.code == voucher.code
    fun isApplyEnabled() = selectedVoucher != null && !showTermsConditionsError
}
