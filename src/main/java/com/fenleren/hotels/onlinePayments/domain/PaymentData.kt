/*
 * Holds one key-value pair of strings, compared and copied as a data class.
 */
package com.fenleren.hotels.onlinePayments.domain

data class PaymentData(
    val key: String,
    val value: String
)
