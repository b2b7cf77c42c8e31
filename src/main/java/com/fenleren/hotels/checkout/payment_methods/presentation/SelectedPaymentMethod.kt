/*
 * Pairs the chosen guarantee type with an optional transaction type; a payment counts as online
 * exactly when a transaction type is present.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.onlinePayments.domain.TransactionType

data class SelectedPaymentMethod(
    val selectedPayment: GuaranteeType,
    val transactionType: TransactionType?
) {
    val isOnline = transactionType != null
}
