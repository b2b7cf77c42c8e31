package com.fenleren.hotels.checkout.members_benefits.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Failures come back as a Left instead of being thrown, so callers handle both sides.
 */
interface MembersBenefitsRepository {
    /**
     * Retrieves a CheckoutMemberBenefit,
     * @return Domain Right(checkoutMemberBenefit) on success, otherwise Left(exception)
     */
    suspend fun getCheckoutMemberBenefits(): Either<DomainException, CheckoutMembersBenefits>
}
