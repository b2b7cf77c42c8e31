/*
 * Fetches a tier's member services from the content API and converts the response into the domain
 * model, so that a failed conversion comes back as the left side of an Either.
 */
package com.fenleren.hotels.profile.member_services.data

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.member_services.domain.TierMemberServices
import com.fenleren.hotels.profile.member_services.domain.TierMemberServicesRepository
import org.funktionale.either.Either

class TierMemberServicesApiRepository(
        private val contentApi: ContentApi
) : TierMemberServicesRepository {

    /**
     * The tier is sent to the content API by its name, and only a right-side result reaches the
     * mapping step.
     */
    override suspend fun getMemberServices(
            tier: TierType
    ): Either<DomainException, TierMemberServices> =
            contentApi.getTierMemberServices(tier.name).right().inlineFlatMap { response ->
                // A response that cannot be mapped becomes a mapping error
                runCatching<Either<DomainException, TierMemberServices>> {
                    Either.right(TierMemberServices(response))
                }.getOrElse {
                    // Any throwable from the constructor ends up here, not just parse errors, and
                    // the original is kept as the cause.
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }
}
