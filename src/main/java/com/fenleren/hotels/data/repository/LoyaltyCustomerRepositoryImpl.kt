/*
 * Serves the loyalty customer profile by combining the remote LoyaltyApi with a local Room DAO
 * that holds the stored customer. Network fetches map the API customer to domain objects, turn
 * mapping exceptions into MAPPING_ERROR, and on success replace the stored customer through
 * clearAndInsert. Reads come either as observable LiveData or Flow from the DAO, or as one-shot
 * lookups that fall back to the network when nothing is stored. Methods that return a value report
 * API and mapping failures as Either.Left holding a DomainException.
 */
package com.fenleren.hotels.data.repository

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

class LoyaltyCustomerRepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val loyaltyCustomerDao: LoyaltyCustomerDao
) : LoyaltyCustomerRepository {

    /**
     * Delegates to getProfileAndTravelAgentData and keeps only the customer, so a successful call
     * also overwrites the local copy.
     */
    override suspend fun me(authentication: String): Either<DomainException, LoyaltyCustomer> {
        return when (val result = getProfileAndTravelAgentData(authentication)) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.first)
        }
    }

    override suspend fun getProfileAndTravelAgentData(
        authentication: String
    ): Either<DomainException, Pair<LoyaltyCustomer, TravelAgent?>> {
        val mapped: Either<DomainException, Pair<LoyaltyCustomer, TravelAgent?>> =
            when (val response = loyaltyApi.loyaltyMe(authentication)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> runCatching {
                    Either.right<DomainException, Pair<LoyaltyCustomer, TravelAgent?>>(response.r.customer.toDomain() to response.r.customer.travelAgent?.toDomain())
                }.getOrElse {
                    Either.left(InternalException(cause = it, problem = InternalProblem.MAPPING_ERROR))
                }
            }
        return when (mapped) {
            is Either.Left -> Either.Left(mapped.l)
            is Either.Right -> {
                // The local copy is overwritten only after mapping succeeds; an API or mapping
                // failure leaves the stored customer untouched.
                saveLocalLoyaltyCustomer(mapped.r.first)
                Either.Right(mapped.r)
            }
        }
    }

    override fun getLoyaltyCustomerLiveData(): LiveData<LoyaltyCustomer> = loyaltyCustomerDao.getLiveData()

    override fun getLoyaltyCustomer(): Flow<LoyaltyCustomer> = loyaltyCustomerDao.get()


    // Falls back to the network when no customer is cached locally.
    override suspend fun getCachedOrNetworkLoyaltyCustomer(authentication: String): Either<DomainException, LoyaltyCustomer> {
        // Any Left from the one-shot read, including an empty database, triggers a network fetch
        // through me, which then stores the fetched customer.
        return when (val cached = getLoyaltyCustomerOnce()) {
            is Either.Left -> me(authentication)
            is Either.Right -> Either.right(cached.r)
        }
    }

    override suspend fun getLoyaltyCustomerOnce(): Either<DomainException, LoyaltyCustomer> {
        return runCatching {
            // A missing row is turned into an exception so that the empty case and a DAO error
            // both end up as an UNKNOWN_ERROR Left.
            Either.right<DomainException, LoyaltyCustomer>(loyaltyCustomerDao.getOnce() ?: throw Exception("User not in database"))
        }.getOrElse {
            Either.left(InternalException(cause = it, problem = InternalProblem.UNKNOWN_ERROR))
        }
    }


    private suspend fun saveLocalLoyaltyCustomer(loyaltyCustomer: LoyaltyCustomer) {
        loyaltyCustomerDao.clearAndInsert(loyaltyCustomer)
    }

    override suspend fun updateCrowd(authentication: String, crowd: Crowd) {
        // If neither the local copy nor the network yields a customer, the crowd change is dropped
        // without any result.
        val cached = getCachedOrNetworkLoyaltyCustomer(authentication)
        if (cached is Either.Right) {
            // Stores a copy with only crowd changed; a later network refresh through
            // clearAndInsert replaces it with the mapped API customer.
            loyaltyCustomerDao.clearAndInsert(
                cached.r.copy(
                    crowd = crowd
                )
            )
        }
    }

    override suspend fun clearLoyaltyCustomer(): Either<DomainException, Unit> {
        return runCatching {
            // A failure while clearing is caught and returned as an UNKNOWN_ERROR Left.
            loyaltyCustomerDao.clear()
            Either.right<DomainException, Unit>(Unit)
        }.getOrElse {
            Either.left(InternalException(cause = it, problem = InternalProblem.UNKNOWN_ERROR))
        }
    }

    /**
     * Repeats the fetch and mapping of getProfileAndTravelAgentData but ignores the travel agent
     * and returns nothing; failures are only visible as an unchanged local copy.
     */
    override suspend fun updateLoyaltyCustomer(authentication: String) {
        val mapped: Either<DomainException, LoyaltyCustomer> =
            when (val response = loyaltyApi.loyaltyMe(authentication)) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> runCatching {
                    Either.right<DomainException, LoyaltyCustomer>(response.r.customer.toDomain())
                }.getOrElse {
                    Either.left(InternalException(cause = it, problem = InternalProblem.MAPPING_ERROR))
                }
            }
        if (mapped is Either.Right) {
            loyaltyCustomerDao.clearAndInsert(mapped.r)
        }
    }

}
