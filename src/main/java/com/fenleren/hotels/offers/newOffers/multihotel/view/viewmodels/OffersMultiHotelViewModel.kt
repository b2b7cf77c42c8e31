/*
 * Loads one multi-hotel offer by id into a StateFlow and sends the screen's user actions to the
 * offers navigator. On creation it fetches the offer. A failure stores the error, while a success
 * publishes the offer with loading set. A nested coroutine then fetches the featured cities, sorts
 * them and clears loading. The navigation methods only pass this offer id, or a city code, to the
 * navigator.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.ui.model.DestinationPriceCityModel
import com.fenleren.hotels.offers.multioffermaps.view.openMultiOfferMap
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.multihotel.view.MultiHotel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelOfferState
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toMultiHotelCityCardModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toMultiHotelModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class OffersMultiHotelViewModel(
    private val id: Int,
    private val navigator: Navigator<OffersDestination>,
    private val service: OfferMultiHotelService,
) : ViewModel() {

    /**
     * Single source of screen state; each write goes through update, which applies its lambda
     * atomically, so the two fetch coroutines cannot overwrite each other's fields.
     */
    private val _state = MutableStateFlow(OffersMultiHotelOfferState())
    var state: StateFlow<OffersMultiHotelOfferState> = _state.asStateFlow()

    init {
        launch {
            when (val either = service.getMultiHotelOffer(id)) {
                is Either.Left -> _state.update { it.copy(error = either.l) }
                is Either.Right -> {
                    _state.update {
                        // The offer is shown at once, loading stays true until the cities
                        // arrive.
                        it.copy(offerModel = either.r.toMultiHotelModel(), loading = true)
                    }

                    launch {
                        val offers = service.getFeaturedCitiesWithPrices(either.r)
                        val cities = offers.map { it.toMultiHotelCityCardModel() }
                            .sortedBy { it.isSoldOut }
                        _state.update {
                            // Copies from the current state, not the earlier either value, so only
                            // featuredCities is replaced and the offer model published above is
                            // kept.
                            it.copy(offerModel = it.offerModel.copy(featuredCities = cities), loading = false)
                        }
                    }
                }
            }
        }
    }

    fun goBack() {
        navigator.backTo()
    }

    fun onDismissError() {
        // The error is cleared before going back, so the state no longer carries it after the
        // dialog is dismissed.
        _state.update { it.copy(error = null) }
        navigator.backTo()
    }

    fun openCountries() {
        navigator.navigate(MultiHotel.CountriesList(id))
    }

    fun openMap() {
        navigator.openMultiOfferMap(id)
    }

    fun openCity(cityModel: DestinationPriceCityModel) {
        // Both routes carry this view model's offer id; the city route adds the code of the tapped
        // city.
        navigator.navigate(MultiHotel.City(id, cityModel.cityCode))
    }
}
