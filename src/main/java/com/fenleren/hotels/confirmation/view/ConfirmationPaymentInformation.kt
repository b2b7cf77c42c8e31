/*
 * Pairs a payment type model with the price summary for the confirmation screen. A secondary
 * constructor derives the payment type model from a Booking: the payment type, the guarantee type,
 * and the rate type of the stay.
 */
package com.fenleren.hotels.confirmation.view

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationPriceSummaryModel
import com.fenleren.hotels.payments.domain.PaymentType

data class ConfirmationPaymentInformation(
    val paymentTypeModel: PaymentTypeModel,
    val priceSummaryViewModel: ConfirmationPriceSummaryModel
) {
    constructor(booking: Booking, priceSummaryViewModel: ConfirmationPriceSummaryModel) : this(
        PaymentTypeModel(
            paymentType = PaymentType.fromBooking(booking),
            guaranteeTypeCode = booking.guaranteeType,
            rateType = booking.stayConfirm.rate.type
        ), priceSummaryViewModel)
}
