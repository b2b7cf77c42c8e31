/*
 * Resolves hotel searches and nearby-place lookups into domain results, turning each API Either
 * into a domain Either. getHotels routes city, place and POI codes to the content API's places-id
 * lookup, and coordinates to its location lookup. Both hotel paths gather the hotels' co-brand
 * codes, fetch their images in one co-brand repository call, then give each hotel the white image
 * of its matching co-brand. API errors are passed on as the same Left value.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.HotelDestinationWrapper
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.Location
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.dto.DestinationLocationDTO
import com.fenleren.hotels.data.api.content.dto.HotelDestinationDTO
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.resultspage.domain.PlacesNearPlace
import com.fenleren.hotels.resultspage.root.domain.SearchHotelsType
import org.funktionale.either.Either

class HotelDestinationRepositoryImpl(
        private val contentApi: ContentApi,
        private val zimbaApi: ZimbaApi,
        private val coBrandRepository: CoBrandRepository
) : HotelDestinationRepository {
    /**
     * The when is an expression with no else branch, so it must cover every SearchHotelsType
     * subtype; a new subtype needs a branch here before this compiles.
     */
    override suspend fun getHotels(searchHotelsType: SearchHotelsType): Either<DomainException, HotelDestinationWrapper> =
            when (searchHotelsType) {
                is SearchHotelsType.City -> getHotelsByPlacesId(searchHotelsType.code)
                is SearchHotelsType.Place -> getHotelsByPlacesId(searchHotelsType.code)
                is SearchHotelsType.Location -> getHotelsByLocation(searchHotelsType.coordinate)
                is SearchHotelsType.Poi -> getHotelsByPlacesId(searchHotelsType.code)
            }

    // Failures while mapping a successful response are reported as MAPPING_ERROR.
    private suspend fun getHotelsByPlacesId(placesId: String): Either<DomainException, HotelDestinationWrapper> =
            when (val result = contentApi.getHotelsByPlacesId(placesId)) {
                is Either.Left -> Either.Left(result.l)
                is Either.Right -> runCatching<Either<DomainException, HotelDestinationWrapper>> {
                    val response = result.r
                    // A missing matchesSearch counts as matched on this path, while the location
                    // path treats it as not matched.
                    Either.right(
                            hotelDestinationWrapper(
                                    response.hotels,
                                    response.matchesSearch ?: true,
                                    response.destinationLocation
                            )
                    )
                }.getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }

    private suspend fun getHotelsByLocation(coordinate: Coordinate): Either<DomainException, HotelDestinationWrapper> =
            when (val result = contentApi.getHotelByLocation(coordinate.latitude, coordinate.longitude)) {
                is Either.Left -> Either.Left(result.l)
                is Either.Right -> runCatching<Either<DomainException, HotelDestinationWrapper>> {
                    val response = result.r
                    val hotelDestinations = response.hotels
                    val coBrandImages = coBrandRepository.getCoBrandImages(hotelDestinations.mapNotNull { it.coBrand })

                    // Missing matchesSearch counts as not matched here.
                    val isMatched = response.matchesSearch ?: false

                    // Unlike the places-id path, this keeps DEAD hotels, maps with
                    // toHotelDestination and sets no destination location.
                    hotelDestinations
                            .map { it.toHotelDestination(findCoBrandImage(coBrandImages, it.coBrand)) }
                            .let { Either.right(HotelDestinationWrapper(it, isMatched, null)) }
                }.getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }

    override suspend fun getPlacesNearPlace(placeId: String): Either<DomainException, PlacesNearPlace> =
            when (val result = zimbaApi.getPlacesNearPlace(placeId)) {
                is Either.Left -> Either.Left(result.l)
                is Either.Right -> runCatching<Either<DomainException, PlacesNearPlace>> {
                    Either.right(result.r.toDomain())
                }.getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }

    private suspend fun hotelDestinationWrapper(
            hotels: List<HotelDestinationDTO>,
            isMatched: Boolean,
            location: DestinationLocationDTO
    ): HotelDestinationWrapper {
        // This runs inside the caller's runCatching, so an exception from the co-brand fetch also
        // ends as MAPPING_ERROR. Images are requested before filtering, so dead hotels' co-brands
        // are included, and hotels without a co-brand are skipped.
        val coBrandImages = coBrandRepository.getCoBrandImages(hotels.mapNotNull { it.coBrand })

        // Only hotels whose status code is DEAD are dropped; a null status or code keeps the
        // hotel. For example, three hotels where one is DEAD and one has no status give two domain
        // hotels.
        return hotels
                .filter { it.hotelStatus?.code != HotelStatusCode.DEAD }
                .map { it.toDomain(findCoBrandImage(coBrandImages, it.coBrand)) }
                .let {
                    HotelDestinationWrapper(it, isMatched, Location(location))
                }
    }

    /**
     * Picks the first image whose coBrand equals the hotel's, so if several images share a
     * co-brand the earliest wins; with no match the hotel gets null.
     */
    private fun findCoBrandImage(coBrandImages: List<CoBrandImages>, hotelCoBrand: String?) =
            coBrandImages.firstOrNull { hotelCoBrand == it.coBrand }?.toWhiteImage()

}
