/*
 * Implements the offers repository on top of the content, availability, loyalty and zimba APIs,
 * turning their responses into domain objects. Most reads build an OffersRequest and load it
 * through zimbaApi, handing any Left back unchanged. Inside runCatching they then fetch co-brand
 * images for the hotels' co-brands and map the offers with the response and those images. Any
 * exception thrown there becomes an InternalException with MAPPING_ERROR. Restaurant offers and
 * offers extra first ask contentApi and, when it reports not found, retry once with "app-en-us";
 * restaurant offers then reuse that language and the returned limit for the zimba request.
 */
package com.fenleren.hotels.offers.root.data

import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.FeaturedOffer
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.language
import com.fenleren.hotels.common.extensions.replaceLanguageToAppLanguage
import com.fenleren.hotels.common.extensions.toAppLanguage
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.OffersExtraResponse
import com.fenleren.hotels.data.api.content.response.RestaurantHotelOffersResponse
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.request.RegisterOfferRequest
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.data.request.OffersMinPricesRequest
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.offers.root.domain.OfferFilterCountry
import com.fenleren.hotels.offers.root.domain.OffersInput
import com.fenleren.hotels.offers.root.domain.OffersRepository
import org.funktionale.either.Either

const val PRIORITY_MEDIUM = "medium"

/**
 * Holds no mutable state of its own; every method works only from its arguments and the injected
 * APIs.
 */
internal class OffersRepositoryImpl(
    private val contentApi: ContentApi,
    private val availabilityApi: AvailabilityApi,
    private val loyaltyApi: LoyaltyApi,
    private val zimbaApi: ZimbaApi,
    private val sensorDataProvider: SensorDataProvider,
    private val coBrandRepository: CoBrandRepository
) : OffersRepository {

    /**
     * Returns the offers in the order the response lists them, each mapped against the same
     * response and image set; fullDataOffer only shapes the request.
     */
    override suspend fun getOffers(offersInput: OffersInput, fullDataOffer: Boolean): Either<DomainException, List<FullOffer>> {
        val result = OffersRequest(offersInput, fullDataOffer).loadZimbaOffers(zimbaApi)
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        // The image lookup sits inside runCatching too, so a failure there is also reported as
        // MAPPING_ERROR rather than as an API error.
        return kotlin.runCatching {
            // Hotels without a co-brand are dropped; if two hotels share one, mapNotNull keeps
            // both entries.
            val coBrands = response.hotels.values.mapNotNull { it.coBrand }
            val images = coBrandRepository.getCoBrandImages(coBrands)
            Either.right<DomainException, List<FullOffer>>(response.offers.map { it.toFullOffer(response, images) })
        }.getOrElse {
            Either.left<DomainException, List<FullOffer>>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * Fetches by offer code and then picks the matching offer from the response.
     */
    override suspend fun getSingleOffer(offerId: Int): Either<DomainException, FullOffer> {
        val result = OffersRequest(offerCodes = listOf(offerId)).loadZimbaOffers(zimbaApi)
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        return kotlin.runCatching {
            val coBrands = response.hotels.values.mapNotNull { it.coBrand }
            val images = coBrandRepository.getCoBrandImages(coBrands)
            // first throws when the response lacks this code, so a missing offer surfaces as
            // MAPPING_ERROR, not as a not-found error.
            val offer = response.offers.first { it.code == offerId }
            Either.right<DomainException, FullOffer>(offer.toFullOffer(response, images))
        }.getOrElse {
            Either.left<DomainException, FullOffer>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * The path's language is rewritten to the app language for the URL, and the converted language
     * is also sent with the request.
     */
    override suspend fun getOfferForPath(path: String): Either<DomainException, Offer> {
        val url = path.replaceLanguageToAppLanguage()
        val result = OffersRequest(detailPageUrl = url)
            .loadZimbaOffers(zimbaApi, language = path.language.toAppLanguage())
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        return kotlin.runCatching {
            val coBrands = response.hotels.values.mapNotNull { it.coBrand }
            val images = coBrandRepository.getCoBrandImages(coBrands)
            // Only the first returned offer is used; an empty offer list throws inside runCatching
            // and yields MAPPING_ERROR.
            Either.right<DomainException, Offer>(response.offers.first().toOffer(response, images))
        }.getOrElse {
            Either.left<DomainException, Offer>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * Requests only the cities and countries fields; each entry of the countries map becomes one
     * OfferFilterCountry, in the map's iteration order, and is given the whole response as well.
     */
    override suspend fun getCountries(): Either<DomainException, List<OfferFilterCountry>> {
        val result = OffersRequest(
            fields = listOf(OffersRequest.Fields.CITIES, OffersRequest.Fields.COUNTRIES)
        ).loadZimbaOffers(zimbaApi)
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        return kotlin.runCatching {
            Either.right<DomainException, List<OfferFilterCountry>>(response.countries.values.map { it.toOfferFilterCountry(response) })
        }.getOrElse {
            Either.left<DomainException, List<OfferFilterCountry>>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * For example, with "app-de-de" and a RESTAURANT_HOTEL_OFFERS_NOT_FOUND answer, contentApi is
     * asked again with "app-en-us", and the zimba request is then made in that language too. A
     * null language is sent as an empty string and still qualifies for the retry, since null
     * differs from "app-en-us". A failed retry is returned as it is.
     */
    override suspend fun getRestaurantOffers(hotelCode: String, language: String?): Either<DomainException, List<FeaturedOffer>> {
        var newLanguage: String? = language
        // Retry in the default app language when nothing is found for the requested one
        val resultRestaurantOffers: Either<DomainException, RestaurantHotelOffersResponse> =
            when (val firstResult = contentApi.getRestaurantOffers(language.orEmpty(), hotelCode)) {
                is Either.Left -> if (firstResult.l.isApiProblem(ApiProblem.RESTAURANT_HOTEL_OFFERS_NOT_FOUND) && language != "app-en-us") {
                    // Recorded so that the offers loaded below match the language in which the
                    // restaurant content was actually found.
                    newLanguage = "app-en-us"
                    contentApi.getRestaurantOffers("app-en-us", hotelCode)
                } else Either.left(firstResult.l)
                is Either.Right -> Either.right(firstResult.r)
            }
        // limit is null when the response has no properties or no limit, and is passed on as null.
        val limit = when (resultRestaurantOffers) {
            is Either.Left -> return Either.Left(resultRestaurantOffers.l)
            is Either.Right -> resultRestaurantOffers.r.properties?.limit
        }
        // newLanguage stays null here when the caller passed null and the first content call
        // succeeded.
        val result = OffersRequest(hotelCode = hotelCode, limit = limit).loadZimbaOffers(zimbaApi, language = newLanguage)
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        return kotlin.runCatching {
            val coBrands = response.hotels.values.mapNotNull { it.coBrand }
            val images = coBrandRepository.getCoBrandImages(coBrands)
            Either.right<DomainException, List<FeaturedOffer>>(response.offers.map { it.toFeaturedOffer(response, images) })
        }.getOrElse {
            Either.left<DomainException, List<FeaturedOffer>>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * Passes the loyalty API's result straight through; email and rewardsNumber may both be null
     * and are not checked here.
     */
    override suspend fun registerOffer(offerId: String, email: String?, rewardsNumber: String?): Either<DomainException, Unit> {
        return loyaltyApi.registerOffer(sensorDataProvider.getSensorData(), RegisterOfferRequest(email, rewardsNumber, offerId))
    }

    /**
     * taxIncluded is used twice: OffersMinPricesRequest receives it, and it is also passed
     * directly as taxIncludedRegion.
     */
    override suspend fun getOffersMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): Either<DomainException, OfferPrice> {
        val parameters = OffersMinPricesRequest(input, taxIncluded)
        val result = availabilityApi.getPrices(
            hotelCodes = parameters.hotelCodes,
            taxIncludedRegion = taxIncluded,
            origin = parameters.origin,
            adults = parameters.adults,
            children = parameters.children,
            rooms = parameters.rooms,
            searchType = parameters.searchType,
            promotionCode = parameters.promotionCode,
            voucherCode = parameters.voucherCode,
            futureDays = parameters.futureDays,
            startCheckDate = parameters.startCheckDate,
            nights = parameters.nights
        )
        val response = when (result) {
            is Either.Left -> return Either.Left(result.l)
            is Either.Right -> result.r
        }
        return kotlin.runCatching {
            // An exception while converting the prices response becomes MAPPING_ERROR.
            Either.right<DomainException, OfferPrice>(response.toDomain())
        }.getOrElse {
            Either.left<DomainException, OfferPrice>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
        }
    }

    /**
     * Falls back to "app-en-us" only for HOTEL_NOT_FOUND; any other error, or a failed retry, is
     * returned as it is.
     */
    override suspend fun getOffersExtra(hotelCode: String, language: String?): Either<DomainException, OffersExtra> {
        // Retry in the default app language when the hotel is not found for the requested one
        val resultExtra: Either<DomainException, OffersExtraResponse> =
            when (val firstResult = contentApi.getOffersExtra(language.orEmpty(), hotelCode)) {
                is Either.Left -> if (firstResult.l.isApiProblem(ApiProblem.HOTEL_NOT_FOUND) && language != "app-en-us") {
                    contentApi.getOffersExtra("app-en-us", hotelCode)
                } else Either.left(firstResult.l)
                is Either.Right -> Either.right(firstResult.r)
            }

        return when (resultExtra) {
            is Either.Left -> Either.Left(resultExtra.l)
            is Either.Right -> Either.Right(resultExtra.r.toDomain())
        }
    }

}
