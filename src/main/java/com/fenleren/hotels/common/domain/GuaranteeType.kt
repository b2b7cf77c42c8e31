/*
 * Pairs a guarantee code with its display text; each boolean property compares the code against
 * one enum constant.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode

data class GuaranteeType(
    val code: GuaranteeTypeCode,
    val description: String
) {

    /**
     * Computed from code on every access rather than stored.
     */
    val isCreditCard
        get() = code == GuaranteeTypeCode.creditCard

    val isCashDeposit
        get() = code == GuaranteeTypeCode.cashDeposit

    val isRadissonRewardsPoints
        get() = code == GuaranteeTypeCode.radissonRewardsPoints
}
