/*
 * Searches a hotel's rates through the availability API, maps the response into the domain Rates
 * model and stores the individual rates in ratesCache. The request is built from the search
 * preferences, hotel code, tax flag and optional customer profile, and sensor data from
 * sensorDataProvider goes with each call. Errors from the API pass through unchanged, while any
 * throwable during mapping becomes an InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.Rates
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.data.api.availability.request.RatesAvailabilityRequest
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.RateRepository
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class RateRepositoryImpl(
    private val availabilityApi: AvailabilityApi,
    private val ratesCache: Cache<Rate>,
    private val sensorDataProvider: SensorDataProvider
) : RateRepository {


    /**
     * Rates reach the cache only after the whole response maps without error. The last argument to
     * the API call is the caller's sendTier.
     */
    override suspend fun searchRates(
        searchPreferences: SearchPreferences,
        hotelCode: String,
        taxIncludedRegion: Boolean,
        user: CustomerProfile?,
        sendTier: Boolean
    ): Either<DomainException, Rates> =
        RatesAvailabilityRequest(searchPreferences, hotelCode, taxIncludedRegion, user)
            .let { request -> availabilityApi.searchRates(request, sensorDataProvider.getSensorData(), sendTier) }
            .inlineFlatMap { response ->
                try {
                    // Each rate is mapped with the response's groupId and customerId, and so is
                    // its undiscountedRate when present. When it is absent, null is passed as that
                    // rate's undiscounted value.
                    Either.right(response.run {
                        // A missing searchApplicable counts as false. freeUpgradeBB needs both the
                        // response flag and FeatureFlags.ENABLE_VIP_BREAKFAST, so true from the
                        // API with the flag off gives false.
                        Rates(
                            rates = rates.map { rate -> rate.toDomain(rate.undiscountedRate?.toDomain(groupId = groupId, customerId = customerId), groupId, customerId) },
                            minNightsStay = minNightsPerStay,
                            searchApplicable = searchApplicable ?: false,
                            freeUpgradeBB = (freeUpgradeBB ?: false) && FeatureFlags.ENABLE_VIP_BREAKFAST
                        )
                    })
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
            .inlineFlatMap { rates -> Either.Right(rates.apply { ratesCache.saveAll(rates.rates) }) }

}
