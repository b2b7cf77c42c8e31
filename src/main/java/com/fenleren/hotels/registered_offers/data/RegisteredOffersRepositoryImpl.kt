/*
 * Loads a user's registered hotel offers and the unregistered-offers content module by combining
 * the loyalty, Zimba and content APIs with a cache, and returns every outcome as an Either.
 * Registered offers need two calls in order: the loyalty API lists the user's offers, and their
 * back codes are then sent to the Zimba API with a booking-end-date sort. The unregistered module
 * is read from the cache when it is loaded, fetched from the content API otherwise, and saved back
 * to the cache. removeNoRegisteredOffers empties that cache.
 */
package com.fenleren.hotels.registered_offers.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers
import com.fenleren.hotels.registered_offers.domain.RegisteredOffer
import com.fenleren.hotels.registered_offers.domain.RegisteredOffersRepository
import org.funktionale.either.Either

private const val SORT_BY_BOOKING_END_DATE = "bookingEndDate"

class RegisteredOffersRepositoryImpl(
    private val contentApi: ContentApi,
    private val loyaltyApi: LoyaltyApi,
    private val zimbaApi: ZimbaApi,
    private val cache: Cache<NoRegisteredOffers>
) : RegisteredOffersRepository {

    override suspend fun getRegisteredOffers(authorization: String): Either<DomainException, List<RegisteredOffer>> {
        // An empty registered list returns an empty success without calling the Zimba API;
        // otherwise every offer's back code goes into a single request.
        return loyaltyApi.getRegisteredOffers(authorization).inlineFlatMap { registeredOffersResponse ->
            registeredOffersResponse.takeIf { it.registeredOffers.isNotEmpty() }?.let { response ->
                val backCodes = response.registeredOffers.map { it.backCode }
                val request = OffersRequest(
                    backCodes = backCodes,
                    sort = listOf(SORT_BY_BOOKING_END_DATE)
                )
                request.loadZimbaOffers(zimbaApi).inlineFlatMap { offersResponse ->
                    runCatching {
                        // runCatching turns any exception thrown while mapping into a
                        // MAPPING_ERROR Left instead of letting it escape the suspend call.
                        Either.right<DomainException, List<RegisteredOffer>>(offersResponse.toRegisteredOffers())
                    }.getOrElse {
                        Either.left<DomainException, List<RegisteredOffer>>(
                            InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)
                        )
                    }
                }
            } ?: Either.right(emptyList())
        }
    }

    override suspend fun getNoRegisteredOffers(): Either<DomainException, NoRegisteredOffers> {
        // The cached module is only served once the cache has been loaded
        cache.get("cache_noRegisteredOffers").takeIf { cache.isLoaded }?.let { return Either.right(it) }
        // Reached on a cache miss or while the cache is not yet loaded.
        return contentApi.getNoRegisteredOffersModule().inlineFlatMap { response ->
            runCatching {
                // Only a successfully mapped module reaches the save step below, which clears the
                // cache and stores this one entry, so a mapping failure leaves the cache as it
                // was.
                Either.right<DomainException, NoRegisteredOffers>(response.toDomain())
            }.getOrElse {
                Either.left<DomainException, NoRegisteredOffers>(
                    InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)
                )
            }.inlineFlatMap { domain ->
                cache.clearAndSaveAll(listOf(domain))
                Either.Right(domain)
            }
        }
    }

    override fun removeNoRegisteredOffers() {
        cache.removeAll()
    }

}
