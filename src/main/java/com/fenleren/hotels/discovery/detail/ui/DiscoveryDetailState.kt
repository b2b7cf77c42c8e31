/*
 * Immutable snapshot of everything the detail screen draws, with defaults describing the state
 * before a promotion has loaded.
 */
package com.fenleren.hotels.discovery.detail.ui

import com.fenleren.hotels.domain.exception.DomainException

data class DiscoveryDetailState(
    val voucherCode: String = "",
    val promotionId: String = "",
    val title: String = "",
    val description: String = "",
    val image: String? = null,
    val imageDescription: String? = null,
    val bookingPeriod: String = "",
    val stayPeriod: String = "",
    val termsAndConditions: String? = null,
    val loading: Boolean = false,
    val error: DomainException? = null
) {
    /**
     * True only once voucherCode is non-empty, which the view model sets only after a promotion
     * loads.
     */
    val hasContent: Boolean get() = voucherCode.isNotEmpty()
}
