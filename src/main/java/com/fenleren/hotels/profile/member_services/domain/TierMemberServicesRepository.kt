/*
 * Contract for loading a tier's member services, returning either a domain error or the result.
 */
package com.fenleren.hotels.profile.member_services.domain

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface TierMemberServicesRepository {
    suspend fun getMemberServices(tier: TierType): Either<DomainException, TierMemberServices>
}
