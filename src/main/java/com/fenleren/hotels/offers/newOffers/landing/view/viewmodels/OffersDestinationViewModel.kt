/*
 * Loads the destinations a user can choose from on the offers screen, then turns a choice into
 * either an offer filter or a booking-widget destination before navigating back. On creation it
 * tracks the screen and, in a coroutine, fills the state. With no offer code, the state gets every
 * available destination and region. With an offer code, it gets that multi-hotel offer's sorted
 * and featured cities. The screen observes state and sends user input through onAction, which
 * dispatches to private handlers; each handler launches its own coroutine and ends by going back.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.hoteldeals.NewOffersFiltersEventData
import com.fenleren.hotels.common.analytics.hoteldeals.activity.OfferFilterAppliedEvent
import com.fenleren.hotels.common.analytics.hoteldeals.view.OffersDestinationScreenEvent
import com.fenleren.hotels.common.domain.CityWithHotels
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.OffersDestinationAction
import com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents.OffersDestinationState
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toDestinationModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toModel
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.view.OffersDestination

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.funktionale.either.Either

class OffersDestinationViewModel(
    offerCode: Int?,
    private val offersService: NewOffersService,
    private val multiService: OfferMultiHotelService,
    private val widgetService: OffersBookingWidgetService,
    private val navigator: Navigator<OffersDestination>,
    private val tagManager: TagManager
) : ViewModel() {

    /**
     * The only writable copy of the screen state; state exposes it read-only, so every change goes
     * through _state.update.
     */
    private val _state = MutableStateFlow(OffersDestinationState())
    var state: StateFlow<OffersDestinationState> = _state.asStateFlow()

    init {
        tagManager.createAndTrack(OffersDestinationScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENHOTELDEALSSEARCHFILTERSDESTINATION.title)

        launch {
            // Loading is raised before either branch, so the screen shows progress while the
            // services are queried.
            _state.update {
                it.copy(loading = true)
            }

            if (offerCode == null) {
                _state.update {
                    // The two service calls run inside the update lambda, and the third argument,
                    // false, clears loading in the same update, so the lists and the flag change
                    // together.
                    it.copy(
                        offersService.getAvailableDestinations().map { city ->
                            city.toModel()
                        },
                        offersService.getAvailableRegions().map { region ->
                            region.toModel()
                        },
                        false
                    )
                }
            } else {
                // On success the lambda fills both lists and clears loading. On failure the also
                // block below only clears loading and leaves the lists as they were, so the screen
                // stops spinning either way.
                multiService.getMultiHotelOffer(offerCode).inlineFlatMap { offer ->
                    _state.update {
                        // Each featured city is given the country found for it in the offer, which
                        // is null when no country lists that city's code.
                        it.copy(
                            offersService.getAvailableCitiesSorted(offer)
                                .map { (country, city) -> city.toDestinationModel(country) },
                            offersService.getFeaturedCitiesSorted(offer)
                                .map { city -> city.toDestinationModel(offer.findCountryOfCity(city)) },
                            false
                        )
                    }
                    // The block must return an Either; the offer is passed through unchanged and
                    // the result is only checked for failure.
                    Either.Right(offer)
                }.also { result ->
                    if (result.isLeft()) {
                        _state.update { it.copy(loading = false) }
                    }
                }
            }
        }
    }

    fun onAction(action: OffersDestinationAction) {
        when (action) {
            OffersDestinationAction.OnBackPressed -> {
                goBack()
            }

            is OffersDestinationAction.OnDestinationSelected -> {
                applyDestinationFilter(action.destination)
            }

            is OffersDestinationAction.OnApplyWidgetSettings -> {
                applyWidgetSettings(action.destination)
            }
        }
    }

    /**
     * Scans the countries in order and matches on city code. If two countries list the same code,
     * the first one wins. Returns null when no country contains the city.
     */
    private fun FullOffer.findCountryOfCity(city: CityWithHotels): CountryWithCities? {
        return countries.firstOrNull { country ->
            country.cities.any { it.code == city.code }
        }
    }

    private fun goBack() {
        navigator.backTo()
    }

    private fun applyDestinationFilter(destination: OffersDestinationsModel) {
        launch {
            // Only the destination filter is replaced; copy keeps every other filter. The
            // analytics event is sent from inside the transform, so it reports exactly the filters
            // that are returned to be stored.
            offersService.updateFilters { filters ->
                val updated = filters.copy(
                    destinationFilter = destination.toDestinationFilter()
                )
                sendAnalytics(updated)
                updated
            }
            // Navigation runs after updateFilters returns in this coroutine, so the previous
            // screen is shown after the filter change has been handed over.
            navigator.backTo()
        }
    }

    private fun applyWidgetSettings(destination: OffersDestinationsModel) {
        launch {
            // Each destination kind goes to its own widget call. A Region changes nothing but
            // still reaches backTo below.
            when (destination) {
                is OffersDestinationsModel.City -> widgetService.applyCityDestination(destination.toDestination())
                is OffersDestinationsModel.Country -> widgetService.applyDestination(destination.toDestination())
                is OffersDestinationsModel.Location -> widgetService.applyDestination(destination.toCoordinate())
                // A region is not a widget destination.
                is OffersDestinationsModel.Region -> Unit
            }
            navigator.backTo()
        }
    }

    /**
     * The event carries the whole applied filter set, not only the chosen destination.
     */
    private fun sendAnalytics(filters: OfferHomeAppliedFilters) {
        tagManager.createAndTrack(
            OfferFilterAppliedEvent,
            NewOffersFiltersEventData(filters)
        )
    }

}
