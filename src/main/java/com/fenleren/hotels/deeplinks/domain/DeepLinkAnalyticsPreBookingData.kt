/*
 * Groups two nullable ids with a rezidorProperty flag as one immutable value.
 */
package com.fenleren.hotels.deeplinks.domain

data class DeepLinkAnalyticsPreBookingData(
    val facilitatorId: String?,
    val merchantId: String?,
    val rezidorProperty: Boolean
)
