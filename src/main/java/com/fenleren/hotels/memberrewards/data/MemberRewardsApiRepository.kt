/*
 * Fetches the member rewards summary for a tier from the content API and turns the result into the
 * domain's Either of DomainException or MemberRewardsSummary, with the tier sent by its enum name.
 */
package com.fenleren.hotels.memberrewards.data

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.memberrewards.domain.MemberRewardsRepository
import com.fenleren.hotels.memberrewards.domain.MemberRewardsSummary
import org.funktionale.either.Either

internal class MemberRewardsApiRepository(
  private val contentApi: ContentApi
) : MemberRewardsRepository {

  /**
   * A suspend function, so callers must invoke it from a coroutine while the content API request
   * runs.
   */
  override suspend fun getMemberRewardsSummary(tier: TierType
  ): Either<DomainException, MemberRewardsSummary> {
    // The right projection is taken only to reach the wrapped Either through e, and both sides are
    // matched below.
    val projection = contentApi.getMemberRewardsSummary(tier.name).right()
    // Left is passed through, Right is mapped to the domain summary
    return when (val either = projection.e) {
      is Either.Left -> Either.Left(either.l)
      is Either.Right -> Either.Right(MemberRewardsSummary(either.r))
    }
  }
}
