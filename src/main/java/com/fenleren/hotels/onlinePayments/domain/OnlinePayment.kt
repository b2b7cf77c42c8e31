/*
 * Holds one payment request, with a float amount and optional currency and MitType.
 */
package com.fenleren.hotels.onlinePayments.domain

data class OnlinePayment(
    val transactionType: TransactionType,
    val vendor: VendorType,
    val amount: Float,
    val currency: String?,
    val key: String,
    val mitType: MitType?
)
