/*
 * Declares where a tier's rewards summary comes from, returning either a domain error or the
 * summary.
 */
package com.fenleren.hotels.memberrewards.domain

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface MemberRewardsRepository {
    suspend fun getMemberRewardsSummary(tier: TierType): Either<DomainException, MemberRewardsSummary>
}
