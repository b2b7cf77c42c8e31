/*
 * Loads tier requirements first from an in-memory cache, then from the loyalty API, and otherwise
 * from the local DAO. A successful API fetch is mapped to domain objects, kept in memory and
 * bulk-inserted into the DAO. Any API or mapping failure returns the stored rows instead, so
 * getTierRequirements never returns Left.
 */
package com.fenleren.hotels.home.root.data

import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.dto.TierRequirementDTO
import com.fenleren.hotels.data.room.dao.TierRequirementDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.home.root.domain.TierRequirement
import com.fenleren.hotels.home.root.domain.TierRequirementRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.funktionale.either.Either

class TierRequirementRepositoryImpl(
    private val tierRequirementDao: TierRequirementDao,
    private val loyaltyApi: LoyaltyApi
) : TierRequirementRepository {

    /**
     * Cache for the lifetime of this instance. It is null until the first successful fetch, after
     * which the API is not called again.
     */
    private var requirements: List<TierRequirement>? = null

    override suspend fun getTierRequirements(): Either<DomainException, List<TierRequirement>> {

        requirements?.let { return Either.right(it) }

        val mapped: Either<DomainException, List<TierRequirement>> =
            when (val response = loyaltyApi.getTierRequirements()) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> try {
                    // An exception thrown while mapping a DTO becomes a MAPPING_ERROR
                    // InternalException instead of propagating.
                    Either.right(response.r.tierRequirements.map(TierRequirementDTO::toDomain))
                } catch (e: Throwable) {
                    Either.left(
                        InternalException(
                            problem = InternalProblem.MAPPING_ERROR,
                            cause = e
                        )
                    )
                }
            }

        val stored: Either<DomainException, List<TierRequirement>> = when (mapped) {
            is Either.Left -> Either.Left(mapped.l)
            is Either.Right -> {
                // The cache is set before bulkInsert. An empty list is also cached, because it is
                // non-null, and is returned on later calls.
                requirements = mapped.r
                tierRequirementDao.bulkInsert(mapped.r)
                Either.Right(mapped.r)
            }
        }

        return when (stored) {
            is Either.Right -> Either.right(stored.r)
            // On failure fall back to the locally stored requirements
            is Either.Left -> Either.right(
                withContext(Dispatchers.IO) { tierRequirementDao.getAll().orEmpty() }
            )
        }
    }

    override suspend fun clearTierRequirements(): Either<DomainException, Unit> {
        // A failure from the DAO clear is wrapped as UNKNOWN_ERROR rather than thrown.
        return try {
            tierRequirementDao.clear()
            Either.right(Unit)
        } catch (throwable: Throwable) {
            Either.left(
                InternalException(
                    problem = InternalProblem.UNKNOWN_ERROR,
                    cause = throwable
                )
            )
        }
    }
}
