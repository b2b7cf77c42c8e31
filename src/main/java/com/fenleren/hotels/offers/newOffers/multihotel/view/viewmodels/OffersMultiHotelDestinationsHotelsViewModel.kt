/*
 * Drives the screen that lists the hotels of one city within a multi-hotel offer. On creation it
 * loads the offer by id. It exposes the loading flag, the error, the city header and the
 * price-sorted hotel cards through one state flow. Card, gallery, map and back actions go to the
 * navigator. Each state change copies the current state, so fields set by earlier steps are kept.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.navigation.openCompose
import com.fenleren.hotels.offers.multioffermaps.view.openMultiOfferMap
import com.fenleren.hotels.offers.newOffers.multihotel.domain.OfferMultiHotelService
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.MultiHotelDestinationsHotelsViewState
import com.fenleren.hotels.offers.newOffers.multihotel.view.models.toMultiHotelCardModels
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.offers.smartCalendar.startSmartCalendarActivity
import com.fenleren.hotels.overview.view.openHotelOverview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.funktionale.either.Either

class OffersMultiHotelDestinationsHotelsViewModel(
    private val id: Int,
    private val cityCode: String,
    private val multiHotelService: OfferMultiHotelService,
    private val navigator: Navigator<OffersDestination>
) : ViewModel() {

    /**
     * Starts from the EMPTY state. Only this class writes it, and the UI reads it through the
     * read-only viewState.
     */
    private val _viewState = MutableStateFlow(MultiHotelDestinationsHotelsViewState.EMPTY)
    val viewState: StateFlow<MultiHotelDestinationsHotelsViewState> = _viewState.asStateFlow()

    /**
     * The offer is loaded once per ViewModel instance, and the coroutine is cancelled with
     * viewModelScope when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            _viewState.update { it.copy(loading = true) }
            when (val result = multiHotelService.getMultiHotelOffer(id)) {
                is Either.Left -> {
                    val error = result.l
                    // On failure only the error is set, so the header and hotels keep their EMPTY
                    // values.
                    _viewState.update { it.copy(error = error) }
                }
                is Either.Right -> {
                    val offer = result.r
                    // The suspending price lookup runs inside this update, so the header and
                    // hotels appear in the same state emission.
                    _viewState.update {
                        it.copy(
                            header = offer.buildCityHeaderModel(cityCode),
                            hotels = buildHotelsCardModels(offer, cityCode)
                        )
                    }
                }
            }
            // This runs after both branches, so loading is cleared whether the offer call returned
            // an error or an offer.
            _viewState.update { it.copy(loading = false) }
        }
    }

    fun openDatesCalendar(model: DestinationsHotelModel) {
        // Builds the calendar request from the tapped card, with origin DATES_OFFERS_MULTI marking
        // where the calendar was opened from.
        val calendarDto = SmartCalendarDto(
            searchPreferences = model.preferences,
            hotelCode = model.hotelCode,
            origin = AvailabilityOrigin.DATES_OFFERS_MULTI,
            showOtherRates = model.calendarOtherRates,
        )
        navigator.startSmartCalendarActivity(calendarDto)
    }

    fun openHotelDetails(hotelCode: String) {
        navigator.openHotelOverview(hotelCode)
    }

    fun openHotelGallery(hotelCode: String) {
        navigator.openCompose(GalleryDestination(GalleryArgs(hotelCode)))
    }

    fun goBack() {
        navigator.backTo()
    }

    fun onDismissError() {
        _viewState.update { it.copy(error = null) }
        // The error is cleared first, so the state no longer carries it when the screen is left.
        navigator.backTo()
    }

    fun openMap() {
        // Opens the map for the same offer id and city this screen was created with.
        navigator.openMultiOfferMap(id, cityCode = cityCode)
    }

    private suspend fun buildHotelsCardModels(
        offer: FullOffer,
        cityCode: String
    ): List<DestinationsHotelModel> {
        // right() wraps the result in a projection whose e is the original Either, so projection.e
        // is the unchanged price result.
        val projection = multiHotelService.getOffersHotelPrices(offer, cityCode).right()
        // A Left keeps its error. A Right becomes sorted cards with priced hotels first; for
        // example, prices null, 120 and 80 become 80, 120, null.
        val mapped: Either<com.fenleren.hotels.domain.exception.InternalException, List<DestinationsHotelModel>> = when (val prices = projection.e) {
            is Either.Left -> Either.Left(prices.l)
            is Either.Right -> Either.Right(
                prices.r
                    .toMultiHotelCardModels(offer)
                    // hotels without a price go last, the rest by ascending price
                    .sortedWith(compareBy({ it.price == null }, { it.price }))
            )
        }
        // component2 yields the Right value or null, so a failed price lookup shows an empty hotel
        // list while the header is still set.
        return mapped.component2() ?: emptyList()
    }
}
