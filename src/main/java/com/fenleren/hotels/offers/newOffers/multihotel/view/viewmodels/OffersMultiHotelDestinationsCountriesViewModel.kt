/*
 * Loads one multi-hotel offer by its id as soon as the view model is created and exposes
 * everything the screen shows through one state stream. The init coroutine raises loading, asks
 * the service for the offer, and on failure stores the error. On success it fetches a pair of
 * price lists and builds search-bar destinations from both lists and country cards from the first.
 * The remaining methods only navigate, always passing the same offer id.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel
import com.fenleren.hotels.offers.multioffermaps.view.openMultiOfferMap
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelDestination
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.multihotel.view.openMultiOfferDestination
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsCountriesViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelDestinationsModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toDomain
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toMultiHotelCountryCardModels
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.funktionale.either.Either

class OffersMultiHotelDestinationsCountriesViewModel(
    private val id: Int,
    private val multiHotelService: OfferMultiHotelService,
    private val navigator: Navigator<OffersDestination>,
) : ViewModel() {

    /**
     * Starts at EMPTY, and the screen reads it only through the read-only viewState, so only this
     * class changes it.
     */
    private val _viewState = MutableStateFlow(MultiHotelDestinationsCountriesViewState.EMPTY)
    val viewState: StateFlow<MultiHotelDestinationsCountriesViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            // Set before the suspend call so the screen shows progress while the service fetches.
            _viewState.update { it.copy(loading = true) }

            when (val multiHotelOffer = multiHotelService.getMultiHotelOffer(id)) {
                is Either.Left -> _viewState.update { it.copy(error = multiHotelOffer.l) }
                is Either.Right -> {
                    val offer = multiHotelOffer.r
                    // The first list holds country entries, as buildCountriesCardModels requires.
                    // Both lists feed the search-bar destinations.
                    val cityCountryPrices = multiHotelService.getCountryCityPrices(offer)
                    _viewState.update {
                        // sortedBy on a Boolean is stable, so entries that are not sold out come
                        // first and keep their order, first list before second: [A sold out, B, C]
                        // becomes [B, C, A].
                        it.copy(
                            // Sold-out destinations go last
                            destinations = (
                                buildSearchBarModel(cityCountryPrices.first, offer) +
                                    buildSearchBarModel(cityCountryPrices.second, offer)
                                ).sortedBy { destination -> destination.soldOut },
                            countries = buildCountriesCardModels(cityCountryPrices.first),
                        )
                    }
                }
            }

            // Runs after either branch, so loading ends whether the offer loaded or failed.
            _viewState.update { it.copy(loading = false) }
        }
    }

    private fun buildSearchBarModel(
        destinations: List<OfferMultiHotelDestination>,
        offer: FullOffer,
    ): List<OffersMultiHotelDestinationsModel> {
        // Entries whose toModel returns null are dropped, so the result can be shorter than the
        // input.
        return destinations.mapNotNull { destination -> destination.toModel(offer) }
    }

    private fun buildCountriesCardModels(
        countries: List<OfferMultiHotelDestination.OfferMultiHotelDestinationCountry>,
    ): List<DestinationsCountrySoldOutModel> {
        // Available countries come before sold-out ones, and each group is ordered by title.
        return countries
            .toMultiHotelCountryCardModels()
            .sortedWith(compareBy({ it.soldOut }, { it.title }))
    }

    fun goBack() = navigator.backTo()

    fun onDismissError() {
        // Cleared before leaving so the state no longer holds the error.
        _viewState.update { it.copy(error = null) }
        navigator.backTo()
    }

    /**
     * Both overloads open the same destination screen for this offer. This one builds the filter
     * from the search-bar entry itself.
     */
    fun openDestination(destination: OffersMultiHotelDestinationsModel) {
        navigator.openMultiOfferDestination(id, destination.toDestinationFilter())
    }

    fun openDestination(destination: DestinationsCountrySoldOutModel) {
        navigator.openMultiOfferDestination(id, destination.toDomain())
    }

    fun openMap() {
        navigator.openMultiOfferMap(id)
    }
}
