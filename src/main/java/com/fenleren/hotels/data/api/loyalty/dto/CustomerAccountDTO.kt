/*
 * Holds a customer's loyalty account as a plain data holder: identity, program, point, night and
 * stay counts, tier data with string-typed dates, and nested next-tier, tier-info and
 * point-expiration objects.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

/**
 * Only firstName, lastName, tierExpirationDate and memberType are non-nullable, so every other
 * field, the nested DTOs and the question list included, can be absent and must be null-checked by
 * readers.
 */
data class CustomerAccountDTO(
    val firstName: String,
    val lastName: String,
    val programType: ProgramType?,
    val points: Int?,
    val nights: Int?,
    val stays: Int?,
    val rewardsNumber: String?,
    val tier: TierType?,
    val tierStartDate: String?,
    val tierExpirationDate: String,
    val frequentGuestNumber: String?,
    val frequentFlyerCode: String?,
    val memberType: String,
    val rollOverTier: String?,
    val tierNearExpiry: Boolean?,
    val nextTier: NextTierDTO?,
    val tierInfo: TierInfoDTO?,
    val pointExpiration: PointExpirationDTO?,
    val profileCompletionQuestions: List<ProfileCompletionQuestionType>?
)
