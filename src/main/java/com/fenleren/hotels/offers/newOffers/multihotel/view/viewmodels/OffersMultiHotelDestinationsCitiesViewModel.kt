/*
 * Loads one multi-hotel offer when created and exposes a country name plus sorted city cards as a
 * StateFlow. User actions are forwarded to the navigator. The init coroutine turns loading on,
 * fetches the offer, fetches the city prices for that offer, then turns loading off. An error from
 * the offer fetch stays in state until dismissed. A failed price fetch just yields no cities.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.offers.multioffermaps.view.openMultiOfferMap
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.multihotel.view.MultiHotel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsCitiesViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toMultiHotelCityCardModels
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.funktionale.either.Either

class OffersMultiHotelDestinationsCitiesViewModel(
    private val id: Int,
    private val countryCode: String,
    private val multiHotelService: OfferMultiHotelService,
    private val navigator: Navigator<OffersDestination>,
) : ViewModel() {

    private val _viewState = MutableStateFlow(MultiHotelDestinationsCitiesViewState.EMPTY)
    val viewState: StateFlow<MultiHotelDestinationsCitiesViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            _viewState.update { it.copy(loading = true) }
            // On success, country and destinations are set in one update after the price call
            // returns.
            when (val offer: Either<DomainException, FullOffer> =
                multiHotelService.getMultiHotelOffer(id)) {
                is Either.Right -> _viewState.update {
                    it.copy(
                        country = offer.r.getCountryName(countryCode),
                        destinations = buildCitiesCardModels(offer.r)
                    )
                }
                is Either.Left -> _viewState.update { it.copy(error = offer.l) }
            }
            // This runs after either branch, so loading is cleared once the service calls return.
            _viewState.update { it.copy(loading = false) }
        }
    }

    fun openHotelsList(city: DestinationPriceCityModel) {
        navigator.navigate(MultiHotel.City(id, city.cityCode))
    }

    fun goBack() {
        navigator.backTo()
    }

    /**
     * Clears the error and then navigates back, so dismissing an error leaves this screen.
     */
    fun onDismissError() {
        _viewState.update { it.copy(error = null) }
        navigator.backTo()
    }

    fun openMap() {
        navigator.openMultiOfferMap(id, countryCode)
    }

    private suspend fun buildCitiesCardModels(offer: FullOffer): List<DestinationPriceCityModel> {
        // A price fetch failure becomes an empty list. The sort puts isSoldOut false before true,
        // then orders by destination. For example, an available "Rome" comes before a sold-out
        // "Athens".
        return when (val prices = multiHotelService.getOffersCityPrices(offer, countryCode)) {
            is Either.Left -> emptyList()
            // Available cities first, then ordered by destination
            is Either.Right -> prices.r.toMultiHotelCityCardModels()
                .sortedWith(compareBy({ city -> city.isSoldOut }, { it.destination }))
        }
    }
}
