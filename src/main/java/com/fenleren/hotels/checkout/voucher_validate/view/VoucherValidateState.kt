package com.fenleren.hotels.checkout.voucher_validate.view

import com.fenleren.hotels.domain.exception.DomainException

/**
 * Pojo class to represent Voucher Validation state.
 */
data class VoucherValidateState(
    val voucherCode: String = "",
    val error: DomainException? = null,
    val isLoading: Boolean = false
)
