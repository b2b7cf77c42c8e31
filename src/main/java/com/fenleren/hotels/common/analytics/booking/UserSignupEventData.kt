/*
 * Carries the single signup-rewards flag as booking analytics event data.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData

data class UserSignupEventData(
    val is_signup_rewards: Boolean
) : EventData
