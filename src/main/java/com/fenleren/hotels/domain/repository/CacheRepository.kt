/*
 * Single suspend operation that clears all caches and reports failure as a DomainException.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface CacheRepository {
    suspend fun clearAllCache(): Either<DomainException, Unit>
}
