/*
 * Holds the booking widget's search preferences for one offer. initWidget loads the multi-hotel
 * offer and seeds the repository's preferences from it, or with EMPTY preferences if loading
 * fails. Each apply method then rewrites part of the current preferences through
 * updatePreferences. Observers read the result from the StateFlow returned by getWidgetStateFlow.
 * savePreferences persists whatever snapshot it is given.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.domain

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelRepository
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class OffersBookingWidgetService(
    internal val offersBookingWidgetRepository: OffersBookingWidgetRepository,
    private val offerMultiHotelRepository: OfferMultiHotelRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val destinationRepository: DestinationRepository
) {
    suspend fun getOffer(offerId: Int): Either<DomainException, FullOffer> {
        return offerMultiHotelRepository.getMultiHotelOffer(offerId)
    }

    fun savePreferences(
        preferences: OfferBookingWidgetPreferences
    ): Either<DomainException, Unit> {
        // Converts the snapshot passed in, not the repository's current applied state.
        return searchPreferencesRepository.saveSearchPreferences(preferences.toSearchPreferences())
    }

    suspend fun initWidget(offerId: Int) {
        // A failed lookup becomes null here, so the widget falls back to EMPTY preferences instead
        // of failing.
        val offer = getOffer(offerId).getOrNull()
        // The lambda ignores the previous preferences, so any earlier choices are replaced
        // wholesale.
        offersBookingWidgetRepository.updatePreferences {
            offer?.builOfferBookingWidgetPreferences() ?: OfferBookingWidgetPreferences.EMPTY
        }
    }

    fun getWidgetStateFlow(): StateFlow<OfferBookingWidgetPreferences> {
        return offersBookingWidgetRepository.appliedPreferences
    }

    fun applyDestination(destination: Destination) {
        offersBookingWidgetRepository.updatePreferences {
            // Destination and coordinate are kept exclusive: setting one clears the other.
            it.copy(destination = destination, coordinate = null)
        }
    }

    suspend fun applyCityDestination(destination: Destination){
        // The error branch changes nothing. The success branch updates only when the city has a
        // placeId, storing a CITY destination built from the city's name and placeId rather than
        // the one passed in.
        destinationRepository.getCity(destination.code).fold({
            //Ignore
        }, {city: DestinationFilter.City ->
            city.placeId?.let { placeId ->
                offersBookingWidgetRepository.updatePreferences {
                    it.copy(destination = Destination(DestinationType.CITY, city.name, placeId), coordinate = null)
                }
            }
        })
    }

    fun applyDestination(coordinate: Coordinate) {
        offersBookingWidgetRepository.updatePreferences {
            it.copy(destination = null, coordinate = coordinate)
        }
    }

    fun applyOccupancy(newOccupancy: List<SearchOccupancy>) {
        offersBookingWidgetRepository.updatePreferences {
            it.copy(occupancy = newOccupancy)
        }
    }

    fun applyDates(checkInDate: LocalDate, checkOutDate: LocalDate) {
        offersBookingWidgetRepository.updatePreferences {
            // Both dates are stored as given; this method does not compare them.
            it.copy(checkInDate = checkInDate, checkOutDate = checkOutDate)
        }
    }
}
