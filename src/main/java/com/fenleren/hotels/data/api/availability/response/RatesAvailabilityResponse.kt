/*
 * Carries a rates availability reply: the rate DTO list plus optional search, stay-length and
 * upgrade fields.
 */
package com.fenleren.hotels.data.api.availability.response

import com.fenleren.hotels.data.api.availability.dto.RateDTO

/**
 * Only rates and activeCrs are required; every other field may be null.
 */
data class RatesAvailabilityResponse(
    val rates: List<RateDTO>,
    val maxUpsellDifference: Int?,
    val customerId: String?,
    val groupId: String?,
    val minNightsPerStay: Int?,
    val searchApplicable: Boolean?,
    val matchesSearch: Boolean?,
    val activeCrs: Boolean,
    val freeUpgradeBB: Boolean?,
)
