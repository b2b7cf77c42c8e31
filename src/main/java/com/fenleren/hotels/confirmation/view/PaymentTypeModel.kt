/*
 * Holds how a booking was paid and guaranteed. It answers two yes-or-no questions: whether the
 * rate is prepaid and whether the guarantee is a credit card.
 */
package com.fenleren.hotels.confirmation.view

import com.fenleren.hotels.common.domain.enums.GuaranteeTypeCode
import com.fenleren.hotels.data.entity.RateType
import com.fenleren.hotels.payments.domain.PaymentType

data class PaymentTypeModel(
    val paymentType: PaymentType,
    val guaranteeTypeCode: GuaranteeTypeCode,
    val rateType: RateType?
) {
    /**
     * Because rateType is nullable, a null rate type gives false here.
     */
    fun isRatePrepay(): Boolean {
        return rateType == RateType.PREPAY
    }

    fun isCreditCard(): Boolean {
        return guaranteeTypeCode == GuaranteeTypeCode.creditCard
    }
}
