/*
 * Describes a payment gateway call: its URL, HTTP method and vendor, plus an optional token and
 * data. Both flags default to false.
 */
package com.fenleren.hotels.onlinePayments.domain

data class OnlinePaymentGateway(
    val token: String?,
    val url: String,
    val name: String?,
    val method: RestMethod,
    val enrollGuest: Boolean = false,
    val vendorType: VendorType,
    val isLoyaltyMembershipRequired: Boolean = false,
    val data: List<PaymentData>? = null
)
