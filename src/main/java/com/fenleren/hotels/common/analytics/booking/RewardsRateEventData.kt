/*
 * Carries the single rewards-rate flag as booking analytics event data.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData

data class RewardsRateEventData(
    val is_rewards_rate: Boolean
) : EventData
