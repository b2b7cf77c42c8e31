/*
 * Builds a Gallery by loading a hotel and then its images, fetches a rating for a hotel code, and
 * passes shared gallery parameters through to a repository that exposes them as a StateFlow. Every
 * member delegates to one of three injected repositories. Only getHotelGallery combines results,
 * and it stops at the first Left.
 */
package com.fenleren.hotels.gallery.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository

import kotlinx.coroutines.flow.StateFlow

import org.funktionale.either.Either

class GalleryService(
    private val hotelRepository: HotelRepository,
    private val ratingRepository: RatingRepository,
    private val sharedRepository: GallerySharedRepository
) {

    suspend fun getHotelGallery(hotelCode: String): Either<DomainException, Gallery> {
        // Stop at the first failure; otherwise combine the hotel with its images.
        val hotelProjection = hotelRepository.getHotel(hotelCode).right()
        // The right projection's underlying Either is unwrapped here; a Left returns at once, so
        // the image lookup runs only after the hotel lookup succeeds.
        val hotel: Hotel = when (val hotelEither = hotelProjection.e) {
            is Either.Left -> return Either.Left(hotelEither.l)
            is Either.Right -> hotelEither.r
        }
        // If the hotel loads but the images fail, the loaded hotel is dropped and only the image
        // error is returned.
        val imagesProjection = hotelRepository.getHotelImages(hotelCode).right()
        return when (val imagesEither = imagesProjection.e) {
            is Either.Left -> Either.Left(imagesEither.l)
            is Either.Right -> Either.Right(Gallery(hotel, imagesEither.r))
        }
    }

    suspend fun getHotelRating(hotelCode: String): Either<DomainException, RatingResponse> =
        ratingRepository.getRating(hotelCode)

    suspend fun setSharedParams(sharedParams: GallerySharedParams) =
        sharedRepository.setSharedParams(sharedParams)

    /**
     * Reads through to the repository on every access rather than caching the flow.
     */
    val sharedParams: StateFlow<GallerySharedParams?>
        get() = sharedRepository.sharedParams

    fun resetSharedParams() = sharedRepository.resetSharedParams()
}
