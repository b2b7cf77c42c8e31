/*
 * Holds one customer's loyalty account as a value: names, program and tier, point, night and stay
 * counts, tier dates, and next-tier, points-expiration and missing-profile-question details.
 */
package com.fenleren.hotels.data.room.entity

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.NextTier
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.profile.myaccount.domain.model.PointsExpiration
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

/**
 * Only id is mutable and starts as null; because it is a constructor property, it still counts in
 * equals, hashCode and copy.
 */
data class CustomerAccount(
    val firstName: String,
    val lastName: String,
    val programType: ProgramType?,
    val points: Int?,
    val nights: Int?,
    val stays: Int?,
    val rewardsNumber: String?,
    val tier: TierType?,
    val tierStartDate: String,
    val tierExpirationDate: String,
    val frequentGuestNumber: String?,
    val frequentFlyerCode: String?,
    val memberType: String,
    val tierNearExpiry: Boolean,
    val nextTier: NextTier?,
    val tierInfo: TierInfo?,
    val pointsExpiration: PointsExpiration?,
    val missingQuestions: List<ProfileCompletionQuestionType>?,
    var id: Int? = null
)
