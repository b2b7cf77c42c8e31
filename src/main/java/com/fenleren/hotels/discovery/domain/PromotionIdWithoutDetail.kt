/*
 * Error handler that turns any DomainException into a successful WithoutDetail status.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.ui.DiscoveryStatus
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

/**
 * The error never propagates: it always becomes a Right value.
 */
internal object PromotionIdWithoutDetail : (DomainException) -> Either<DomainException, DiscoveryStatus> {
    override fun invoke(error: DomainException): Either<DomainException, DiscoveryStatus> {
        return Either.right(DiscoveryStatus.WithoutDetail)
    }
}
