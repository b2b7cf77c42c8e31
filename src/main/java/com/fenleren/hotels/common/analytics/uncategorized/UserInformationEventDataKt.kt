/*
 * Converts loyalty customer data into analytics strings and UserInformationEventData.
 */
@file:JvmName("UserInformationEventDataKt")

package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.enums.Crowd

/**
 * Keeps labels whose count is above zero, with null counted as zero: invitesLeft 2, nights 0,
 * stays 3 gives "invitation, stays".
 */
internal fun LoyaltyCustomer.getTierReason(): String = listOf(
    invitesLeft to "invitation",
    nextTier?.nights to "nights",
    nextTier?.stays to "stays"
).filter { (left, _) -> (left ?: 0) > 0 }
    .joinToString(", ") { it.second }

internal fun Crowd.toAnalytics(): String = when (this) {
    Crowd.TRIPLE_POINTS -> "extra_points"
    Crowd.DISCOUNT -> "discount"
}

fun LoyaltyCustomer.toUserInformation() = UserInformationEventData(this, languageCode)
