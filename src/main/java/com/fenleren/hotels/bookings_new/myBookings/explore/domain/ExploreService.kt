/*
 * Loads data for a hotel's explore screen from four repositories, all keyed by hotel code except
 * the settings one. loadExploreInformation fetches the hotel extras, then the points of interest,
 * then reads the distance units from settings. It unwraps each result with getOrThrow before
 * combining them into an Explore. The restaurant and spa loaders instead unwrap with getOrNull and
 * return a nullable result.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.domain

import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.domain.ServicesExtra
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.PoisRepository
import com.fenleren.hotels.domain.repository.ServicesExtraRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull

import org.funktionale.either.Either

class ExploreService(
        private val hotelExtraRepository: HotelExtraRepository,
        private val poisRepository: PoisRepository,
        private val settingsPreferencesRepository: SettingsPreferencesRepository,
        private val servicesExtraRepository: ServicesExtraRepository
) {
    companion object{
        /**
         * Passed to getPois as the cap on how many points of interest are requested.
         */
        const val LIMIT_POIS_TO_SHOW = 999
    }

    suspend fun loadExploreInformation(hotelCode: String): Explore {
        val hotelExtra = hotelExtraRepository.getHotelExtra(hotelCode).getOrThrow()
        val pois = poisRepository.getPois(hotelCode, LIMIT_POIS_TO_SHOW).getOrThrow()
        return Explore(hotelExtra, pois, distanceUnits = getDistanceUnits())
    }

    suspend fun loadRestaurantsInformation(hotelCode: String): List<Restaurant>? = hotelExtraRepository.getRestaurantsInfo(hotelCode).getOrNull()

    suspend fun loadSpaInformation(hotelCode: String): ServicesExtra? = servicesExtraRepository.getServicesExtra(hotelCode).getOrNull()

    /**
     * Reads the settings through a right projection and maps only its Right value to
     * distanceUnits, carrying a Left's DomainException through unchanged.
     */
    private fun getDistanceUnits(): DistanceUnits {
        val projection = settingsPreferencesRepository.getSettingsPreferences().right()
        val either: Either<DomainException, DistanceUnits> = when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.distanceUnits)
        }
        return either.getOrThrow()
    }
}
