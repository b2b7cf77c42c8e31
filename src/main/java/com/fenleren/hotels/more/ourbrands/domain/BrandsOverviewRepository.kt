/*
 * Source of brand content; each result holds either a DomainException or the overview, so callers
 * handle both.
 */
package com.fenleren.hotels.more.ourbrands.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface BrandsOverviewRepository {
    suspend fun getBrandsOverview(): Either<DomainException, BrandsOverview>
}
