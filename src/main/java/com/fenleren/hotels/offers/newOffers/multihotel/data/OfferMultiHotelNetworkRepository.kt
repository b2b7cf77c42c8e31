/*
 * Loads one multi-hotel offer and minimum prices for lists of hotels from remote APIs. The offer
 * path goes from the offer service response through co-brand images and booking-condition texts
 * into a full offer. Its customizations are then filtered by the country in the user's settings.
 * The price path reads the shared price cache first and fetches only the missing hotels, in
 * parallel batches on the IO dispatcher. It writes each fresh result back into that cache. Mapping
 * failures become an InternalException with MAPPING_ERROR inside the Either instead of being
 * thrown.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.data

import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.OfferBookingCondition
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.cacheKey
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.api.zimba.dto.ZimbaOffersDTO
import com.fenleren.hotels.data.api.zimba.request.OffersRequest
import com.fenleren.hotels.data.api.zimba.request.loadZimbaOffers
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.data.request.OffersMinPricesRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

/**
 * The price cache is the only state kept across calls; each entry's key is computed from the whole
 * price input plus one hotel code.
 */
class OfferMultiHotelNetworkRepository(
    private val contentApi: ContentApi,
    internal val availabilityApi: AvailabilityApi,
    private val zimbaApi: ZimbaApi,
    private val coBrandRepository: CoBrandRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val offerHotelPriceCache: Cache<GenericCacheable<HotelPriceFrom>>
) : OfferMultiHotelRepository {
    /**
     * Each step is chained with inlineFlatMap, so a Left from loading, mapping or settings stops
     * the chain and is returned as is; settings are read only after mapping succeeded.
     */
    override suspend fun getMultiHotelOffer(id: Int): Either<DomainException, FullOffer> {
        val request = OffersRequest(offerCodes = listOf(id))
        return request.loadZimbaOffers(zimbaApi)
            .inlineFlatMap { response ->
                runCatching {
                    // Hotels without a co-brand are skipped, so images are requested only for
                    // co-brands that are present.
                    val coBrands = response.hotels.mapNotNull { it.value.coBrand }
                    val images = coBrandRepository.getCoBrandImages(coBrands)
                    // Only the first offer is used; an empty list makes first() throw, and
                    // getOrElse turns that into a MAPPING_ERROR Left.
                    val zimbaOffer = response.offers.first()
                    Either.right<DomainException, FullOffer>(
                        zimbaOffer.toFullOffer(
                            response = response,
                            coBrandImagesList = images,
                            conditions = getConditions(zimbaOffer)
                        )
                    )
                }.getOrElse { e ->
                    Either.left<DomainException, FullOffer>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }.inlineFlatMap { fullOffer ->
                settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap { preferences ->
                    Either.Right(
                        fullOffer.copy(
                            customization = fullOffer.customization.filter { customization ->
                                preferences.geoLocation?.country in customization.targetGroups
                            }
                        )
                    )
                }
            }
    }

    /**
     * Freshly fetched prices come first in the result, followed by the cached ones, so the list
     * does not follow the order of input.hotelCodes.
     */
    override suspend fun getOffersMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): List<HotelPriceFrom> = coroutineScope {

        /**
         * Load cached hotel prices
         */
        val cachedHotelPrices = offerHotelPriceCache.getAllByKeys(
            keys = input.hotelCodes.map { code -> input.cacheKey(code) }
        ).map { it.value }

        /**
         * Load new prices for not cached hotels
         */
        val notCachedHotelsInput = input.copy(
            hotelCodes = input.hotelCodes
                .filter { cachedHotelPrices.none { cache -> cache.code == it } }
        )

        // For example, 45 uncached codes become chunks of 20, 20 and 5, sent as three concurrent
        // requests and awaited together. With no uncached codes there are no chunks and no request
        // is made. A chunk whose call or mapping ends in Left has a null component2(), so its
        // hotels are left out of the result and are not cached. Saved entries use the original
        // input's cacheKey, which matches the keys looked up above.
        val notCachedHotelPrices = notCachedHotelsInput.transformInput()
            .map { transformedInput ->
                async(Dispatchers.IO) {
                    val request = OffersMinPricesRequest(
                        offersMinPricesInput = transformedInput,
                        taxIncluded = taxIncluded
                    )
                    // Arguments are passed by position from the request, so their order has to
                    // match the getPrices parameter list.
                    availabilityApi.getPrices(
                        request.hotelCodes,
                        taxIncluded,
                        request.origin,
                        request.adults,
                        request.children,
                        request.rooms,
                        request.searchType,
                        request.promotionCode,
                        request.voucherCode,
                        request.futureDays,
                        request.startCheckDate,
                        request.nights
                    ).inlineFlatMap { response ->
                        runCatching {
                            // The mapping is wrapped so that one malformed hotel entry turns the
                            // whole chunk into a MAPPING_ERROR Left.
                            Either.right<DomainException, List<HotelPriceFrom>>(response.hotels.map { it.toDomain() })
                        }.getOrElse { e ->
                            Either.left<DomainException, List<HotelPriceFrom>>(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                        }
                    }
                }
            }
            .awaitAll()
            .flatMap { either -> either.component2() ?: emptyList() }
            .also { hotels ->
                /**
                 * Insert new hotel prices to the application cache
                 */
                hotels.forEach { hotel ->
                    offerHotelPriceCache.save(input.cacheKey(hotel.code) cacheWith hotel)
                }
            }

        /**
         * Return new and cached hotels as the result
         */
        notCachedHotelPrices + cachedHotelPrices
    }

    /**
     * Fetches texts for all of the offer's condition codes in one comma-joined call; the result
     * follows the order of the offer's codes, not the order of the response.
     */
    private suspend fun getConditions(zimbaOffer: ZimbaOffersDTO): List<OfferBookingCondition> {
        val codes = zimbaOffer.bookingConditions
        // Null or empty codes return early, so no network call is made.
        if (codes.isNullOrEmpty()) return emptyList()
        // Any API failure ends in getOrNull returning null and hence an empty list, so the offer
        // still loads without conditions.
        return contentApi.getOffersBookingConditions(
            codes = codes.joinToString(",")
        ).inlineFlatMap { response ->
            Either.Right(
                codes.mapNotNull { code ->
                    response.bookingConditions[code]?.let { rate ->
                        val name = rate.name
                        // Codes that are missing from the response or have no name are dropped by
                        // mapNotNull.
                        if (name != null) {
                            OfferBookingCondition(
                                key = code,
                                text = name,
                                iconKey = code.formatConditionIconKey()
                            )
                        } else null
                    }
                }
            )
        }.getOrNull() ?: emptyList()
    }

    /**
     * Any code containing "discount" maps to the shared icon key "discount", so "early_discount"
     * becomes "discount"; all other codes are used unchanged.
     */
    private fun String.formatConditionIconKey() =
        if (contains("discount")) {
            "discount"
        } else {
            this
        }

    // Splits the hotel codes into requests of at most 20 hotels each
    private fun OffersMinPricesInput.transformInput() = hotelCodes.chunked(
        size = 20
    ).map { transformedHotelCodes ->
        copy(
            hotelCodes = transformedHotelCodes
        )
    }
}
