/*
 * Finds, loads, saves and clears the customer's favourite hotel by combining destination search,
 * the customer profile and the hotel repository. The profile holds only the favourite hotel's code
 * and room. An empty code is read as no favourite, and deleteFavoriteHotel writes exactly that.
 * Results are chained as Either values through inlineFlatMap.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.destinations.domain.DestinationService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myprofile.domain.ProfileService

import org.funktionale.either.Either

class FavoriteHotelService(private val destinationService: DestinationService, private val profile: ProfileService, private val hotelRepository: HotelRepository) {
    /**
     * A search-history reply is reported as UnknownException. Search results keep only
     * destinations whose type is HOTEL.
     */
    suspend fun getHotels(text: String): Either<DomainException, List<DestinationSearch>> = destinationService.getDestinations(text).inlineFlatMap {
        when (it) {
            is DestinationService.Response.SearchHistory -> Either.left(UnknownException)
            is DestinationService.Response.SearchResults -> Either.right(it.destinations.filter { it.type == DestinationType.HOTEL })
        }
    }

    /**
     * Builds the UI model from the repository hotel's code, name, address and image plus the room
     * stored on the profile.
     */
    suspend fun getFavoriteHotel(): Either<DomainException, FavoriteHotelUi?> = profile.getProfile().inlineFlatMap { customerProfile ->
        val hotel = customerProfile.favoriteHotel?.hotel ?: ""
        when {
            // A missing or empty code is a successful null result, not an error.
            hotel.isEmpty() -> Either.right<DomainException, FavoriteHotelUi?>(null)
            else -> hotelRepository.getHotel(hotel).inlineFlatMap { Either.Right<DomainException, FavoriteHotelUi?>(FavoriteHotelUi(it.code, it.name, it.address, it.image, customerProfile.favoriteHotel?.room)) }
        }
    }

    /**
     * Calls getProfile(false), unlike getFavoriteHotel, and resolves the stored code through the
     * repository's getFavoriteHotel.
     */
    suspend fun getFavoriteHotelDestination(): Either<DomainException, DestinationSearch?> = profile.getProfile(false).inlineFlatMap {
        val hotel = it.favoriteHotel?.hotel ?: ""
        when {
            hotel.isEmpty() -> Either.right(null)
            else -> hotelRepository.getFavoriteHotel(hotel)
        }
    }

    /**
     * getOrNull collapses the Either to a nullable value, so callers cannot see the failure type.
     */
    suspend fun getHotel(code: String): FavoriteHotelUi? = hotelRepository.getHotel(code).inlineFlatMap { Either.Right<DomainException, FavoriteHotelUi>(FavoriteHotelUi(it)) }.getOrNull()

    /**
     * Stores code and room on the profile and also passes the hotel as the current destination
     * search.
     */
    suspend fun saveFavoriteHotel(favoriteHotel: FavoriteHotelUi): Either<DomainException, Unit> = profile.updateFavoriteHotel(FavoriteHotel(favoriteHotel.code, favoriteHotel.room), DestinationCurrentSearch(Destination(favoriteHotel)))
    /**
     * Blank code and room are what the getters above treat as no favourite.
     */
    suspend fun deleteFavoriteHotel(): Either<DomainException, Unit> = profile.updateFavoriteHotel(FavoriteHotel("", ""))
}
