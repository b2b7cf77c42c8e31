/*
 * Immutable state of the voucher list screen; the defaults give an empty list, no loading, no
 * error and a default-constructed VoucherModel for terms.
 */
package com.fenleren.hotels.profile.myvouchers.view

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.voucher.view.VoucherModel

data class MyVouchersState(
    val vouchers: List<VoucherModel> = listOf(),
    val showLoadMore: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val voucherShowTermsAndConditions: VoucherModel = VoucherModel()
) {
    /**
     * Start and end are joined by one hyphen, with no spaces.
     */
    fun bookingPeriod(): String = "${voucherShowTermsAndConditions.bookingStartDate}-${voucherShowTermsAndConditions.bookingEndDate}"
    fun stayPeriod(): String = "${voucherShowTermsAndConditions.stayPeriodStartDate}-${voucherShowTermsAndConditions.stayPeriodEndDate}"
}
