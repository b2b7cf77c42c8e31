package com.fenleren.hotels.discovery.data

import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.dto.HotelPriceFromDTO
import com.fenleren.hotels.data.api.availability.toDomain
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.dto.PromocodeHotelFiltersDTO
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.request.OffersMinPricesRequest
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationContent
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.detail.domain.Promotion
import com.fenleren.hotels.discovery.domain.DiscoveryRepository
import com.fenleren.hotels.discovery.landing.domain.DiscoveryLanding
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem

import org.funktionale.either.Either

class ApiDiscoveryRepository(
    private val contentApi: ContentApi,
    private val availabilityApi: AvailabilityApi,
    private val zimbaApi: ZimbaApi,
) : DiscoveryRepository {

    override suspend fun getDiscoveryLanding(): Either<DomainException, DiscoveryLanding> =
        when (val result = contentApi.getDiscoveryPageLanding()) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.toDomain())
        }

    /**
     * The promotion code is forwarded exactly as given, with no trimming or validation here, and
     * the result follows the same pass-through pattern as the landing call.
     */
    override suspend fun getPromotion(promotionCode: String): Either<DomainException, Promotion> =
        when (val result = contentApi.getPromotion(promotionCode)) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> Either.Right(result.r.toDomain())
        }

    /**
     * On the hotel side, missing name, code, countryCode or cityCode become empty strings, and a
     * missing brand or coBrand falls back to BrandType.GENERIC, while a missing image or
     * coordinates stays null.
     */
    override suspend fun getPromotionContent(
        filters: PromocodeHotelFiltersDTO
    ): Either<DomainException, DiscoveryDestinationContent> =
        when (val result = getZimbaHotels(filters)) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> {
                // Countries, cities and regions come from map values, so their order follows the
                // map's iteration order. Regions always get an empty parent code and no image.
                val response = result.r
                // Hotels keep the response's list order, and brand and coBrand are resolved
                // separately: a hotel with no brand but coBrand set gets brand GENERIC and coBrand
                // resolved through BrandType.get.
                Either.Right(
                    DiscoveryDestinationContent(
                        hotels = response.hotels.map { hotel ->
                            DiscoveryHotel(
                                name = hotel.name.orEmpty(),
                                brand = hotel.brand?.let { BrandType.get(it) } ?: BrandType.GENERIC,
                                coBrand = hotel.coBrand?.let { BrandType.get(it) } ?: BrandType.GENERIC,
                                code = hotel.code.orEmpty(),
                                image = hotel.image?.toImage(),
                                coordinates = hotel.coordinates?.toDomain(),
                                countryCode = hotel.countryCode.orEmpty(),
                                cityCode = hotel.cityCode.orEmpty()
                            )
                        },
                        countries = response.countries.values.map { country ->
                            DiscoveryPlace(
                                code = country.code,
                                name = country.name,
                                parentCode = country.regionCode.orEmpty(),
                                image = country.image?.toDomain()
                            )
                        },
                        cities = response.cities.values.map { city ->
                            DiscoveryPlace(
                                code = city.code,
                                name = city.name,
                                parentCode = city.countryCode.orEmpty(),
                                image = city.image?.toDomain()
                            )
                        },
                        regions = response.regions.values.map { region ->
                            DiscoveryPlace(
                                code = region.code,
                                name = region.name,
                                parentCode = "",
                                image = null
                            )
                        }
                    )
                )
            }
        }

    /**
     * taxIncluded is used twice: it goes into the request object and also goes straight to the
     * client as taxIncludedRegion.
     */
    override suspend fun getPromocodeMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): Either<DomainException, List<HotelPriceFrom>> {
        // The request object supplies every query parameter in the call below except
        // taxIncludedRegion.
        val request = OffersMinPricesRequest(offersMinPricesInput = input, taxIncluded = taxIncluded)
        val result = availabilityApi
            .getPrices(
                hotelCodes = request.hotelCodes,
                taxIncludedRegion = taxIncluded,
                origin = request.origin,
                adults = request.adults,
                children = request.children,
                rooms = request.rooms,
                searchType = request.searchType,
                promotionCode = request.promotionCode,
                voucherCode = request.voucherCode,
                futureDays = request.futureDays,
                startCheckDate = request.startCheckDate,
                nights = request.nights
            )
        // A Left from the availability client is passed through as it is; only the mapping step
        // below can create a new error.
        return when (result) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> {
                val response = result.r
                // Any failure while mapping the response becomes a mapping error
                runCatching {
                    // The explicit type arguments fix the success value as Either<DomainException,
                    // List<HotelPriceFrom>>, so it and the getOrElse fallback share the method's
                    // return type. The list is mapped all at once, so one failing hotel fails the
                    // whole result: with three hotels where the second throws, the caller gets a
                    // MAPPING_ERROR Left and no prices.
                    Either.right<DomainException, List<HotelPriceFrom>>(
                        response.hotels.map(HotelPriceFromDTO::toDomain)
                    )
                }.getOrElse { error ->
                    Either.left(
                        InternalException(
                            problem = InternalProblem.MAPPING_ERROR,
                            cause = error
                        )
                    )
                }
            }
        }
    }

    /**
     * The return type is inferred from getHotelsZimba, and getPromotionContent's when relies on it
     * being an Either. Each null filter list becomes an empty list, so filters with only countries
     * set send empty lists for the other nine parameters.
     */
    private suspend fun getZimbaHotels(hotelsFilters: PromocodeHotelFiltersDTO) =
        zimbaApi.getHotelsZimba(
            hotelsCodes = hotelsFilters.hotelCodes.orEmpty(),
            regionCodes = hotelsFilters.regions.orEmpty(),
            countryCodes = hotelsFilters.countries.orEmpty(),
            citiesCodes = hotelsFilters.cities.orEmpty(),
            brand = hotelsFilters.brands.orEmpty(),
            status = hotelsFilters.hotelStatus.orEmpty(),
            type = hotelsFilters.hotelTypes.orEmpty(),
            service = hotelsFilters.hotelServices.orEmpty(),
            locationType = hotelsFilters.hotelLocations.orEmpty(),
            accessibility = hotelsFilters.accessibilityFeatures.orEmpty()
        )
}
