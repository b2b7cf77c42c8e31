/*
 * Builds user profile analytics values from an optional loyalty customer and a language string.
 * Without a customer, is_authenticated is false, user_profile_type becomes "no profile type" and
 * the other customer-derived values are null, while both language properties still hold the given
 * language.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import java.util.Locale

class UserInformationEventData(
    userInformation: LoyaltyCustomer?,
    language: String,
) : EventData {
    val user_profile_language: String = language

    val user_profile_type: String = userInformation?.profileType ?: "no profile type"

    val user_profile_city: String? = userInformation?.city?.lowercase(Locale.getDefault())

    val user_profile_country: String? = userInformation?.countryCode

    val user_profile_state: String? = userInformation?.state

    val user_loyalty_tier: String? = userInformation?.tier?.lowercase(Locale.getDefault())

    val user_language: String = language

    val is_authenticated: Boolean = userInformation != null

    val user_loyalty_id: String? = userInformation?.encryptedRewardsNumber

    val user_crowd_applicable: String? = userInformation?.crowd?.toAnalytics()

    val enrolment_seniority_days: Int? = userInformation?.enrollmentSeniorityDays

    /**
     * Empty string when no invitations, nights or stays remain.
     */
    val user_tier_reason: String? = userInformation?.getTierReason()
}
