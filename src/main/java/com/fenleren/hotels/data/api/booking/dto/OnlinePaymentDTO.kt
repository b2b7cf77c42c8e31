/*
 * Carries one online payment as an immutable value: transaction type, vendor, amount with
 * currency, a key and a completion flag.
 */
package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.onlinePayments.domain.MitType
import com.fenleren.hotels.onlinePayments.domain.TransactionType
import com.fenleren.hotels.onlinePayments.domain.VendorType

/**
 * The fields from amountDCC through mit are nullable, so readers must handle null in each one.
 */
data class OnlinePaymentDTO(
    val transactionType: TransactionType,
    val vendor: VendorType,
    val amount: Float,
    val currency: String,
    val key: String,
    val complete: Boolean,
    val amountDCC: Float?,
    val currencyCodeDCC: String?,
    val refundAmount: Int?,
    val refundIsPartial: Boolean?,
    val mit: MitType?,
)
