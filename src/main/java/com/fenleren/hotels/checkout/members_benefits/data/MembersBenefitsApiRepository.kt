/*
 * Fetches the checkout members-benefits content from ContentApi and converts it into the domain
 * model, keeping the Either shape. An API failure passes through unchanged as Left, and a
 * successful response becomes Right unless building the domain object throws.
 */
package com.fenleren.hotels.checkout.members_benefits.data

import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutMembersBenefits
import com.fenleren.hotels.checkout.members_benefits.domain.MembersBenefitsRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.funktionale.either.Either

class MembersBenefitsApiRepository(private val contentApi: ContentApi) :
    MembersBenefitsRepository {
    /**
     * Any exception thrown while converting the response becomes a Left holding an
     * InternalException tagged MAPPING_ERROR that wraps the original cause, instead of
     * propagating.
     */
    override suspend fun getCheckoutMemberBenefits(): Either<DomainException, CheckoutMembersBenefits> =
        when (val result = contentApi.getCheckoutMembersBenefits()) {
            is Either.Left -> Either.Left(result.l)
            // A failure while mapping the response is reported as a mapping error
            is Either.Right -> runCatching { Either.right<DomainException, CheckoutMembersBenefits>(CheckoutMembersBenefits(result.r)) }
                .getOrElse {
                    Either.left<DomainException, CheckoutMembersBenefits>(
                        InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it) as DomainException
                    )
                }
        }
}
