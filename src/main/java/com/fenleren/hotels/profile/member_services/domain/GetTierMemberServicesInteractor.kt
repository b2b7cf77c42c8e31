/*
 * Turns a tier into that tier's member services by passing the request straight to the repository,
 * so both success and failure come back as the repository's Either, unchanged.
 */
package com.fenleren.hotels.profile.member_services.domain

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.interactor.Interactor
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class GetTierMemberServicesInteractor(
    private val tierMemberServicesRepository: TierMemberServicesRepository
) : Interactor<TierType, TierMemberServices> {

    override suspend operator fun invoke(
        request: TierType
    ): Either<DomainException, TierMemberServices> {
        return tierMemberServicesRepository.getMemberServices(request)
    }
}
