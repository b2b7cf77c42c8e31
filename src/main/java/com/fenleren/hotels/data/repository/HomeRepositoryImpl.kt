/*
 * Builds the home screen and the curated-city list by chaining remote calls through Either
 * projections. getHome loads content, picks the campaign for the country, loads offers for its
 * offer code, gathers co-brand images for the offered hotels and maps all of it to Home.
 * getCuratedCities fetches booked destinations for the country, retries with the US dataset when
 * that fails, then resolves the result to cities. Each later step runs on the Right value of the
 * step before it.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.qubit.QubitDatasetApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.home.root.domain.HomeRepository
import com.fenleren.hotels.revamp.home.domain.CuratedCity
import org.funktionale.either.Either

class HomeRepositoryImpl(
    private val contentApi: ContentApi,
    private val zimbaApi: ZimbaApi,
    private val coBrandRepository: CoBrandRepository,
    private val qubitDatasetApi: QubitDatasetApi,
) : HomeRepository {

    override suspend fun getHome(countryCode: String): Either<DomainException, Home> =
        contentApi
            .getHome(null)
            .right()
            .inlineFlatMap {
                // The content request itself passes null, so the country code only affects which
                // campaign is picked from the response.
                val campaignExtended = it.getCampaignExtended(countryCode)
                // A campaign without an offer code sends an empty offer-code list rather than no
                // request.
                OffersRequest(offerCodes = listOfNotNull(campaignExtended.offerCode))
                    .loadZimbaOffers(zimbaApi)
                    .right()
                    .inlineFlatMap { offers ->
                        try {
                            // Hotels without a co-brand are dropped, so the image lookup receives
                            // only ids that appear in the offer response.
                            val coBrandIds = offers.hotels.values.mapNotNull { hotel ->
                                hotel.coBrand
                            }
                            val cobrandImages = coBrandRepository.getCoBrandImages(coBrandIds)
                            // This is null when no returned offer carries the campaign's code, and
                            // toHome receives that null.
                            val offer =
                                offers.offers.firstOrNull { zimbaOffer -> zimbaOffer.code == campaignExtended.offerCode }
                            Either.right(
                                campaignExtended.toHome(
                                    offer,
                                    offers,
                                    cobrandImages
                                )
                            )
                        } catch (error: Throwable) {
                            Either.left(
                                InternalException(
                                    problem = InternalProblem.MAPPING_ERROR,
                                    cause = error,
                                )
                            )
                        }

                    }
            }

    override suspend fun getCuratedCities(countryCode: String): Either<DomainException, List<CuratedCity>> =
        qubitDatasetApi
            .getDestinationsBooked(countryCode)
            .left()
            // Fall back to the US dataset when the country lookup fails
            .inlineFlatMap {
                // The US result replaces the failed one, and if the US call also fails, its Left
                // is what the next step sees.
                qubitDatasetApi.getDestinationsBooked("US")
            }
            .right()
            .inlineFlatMap {
                // The three dataset fields are passed straight to the city lookup, and each
                // returned city is mapped to its domain form.
                zimbaApi
                    .getDestinationsAllByCities(it.d1, it.d2, it.d3)
                    .right()
                    .map { destinationAllResponse ->
                        destinationAllResponse.cities.map { city ->
                            city.toDomain()
                        }
                    }
            }

}
