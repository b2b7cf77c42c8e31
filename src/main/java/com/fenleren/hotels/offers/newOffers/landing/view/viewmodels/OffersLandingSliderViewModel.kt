/*
 * Drives a slider screen of hotel offers by fetching the slider for the injected id, turning it
 * into Compose state and routing screen actions. Each emission of the service's applied-filters
 * flow reloads the slider, and the same flow feeds the header state. Initializers run in
 * declaration order, so slider filters are set for the id before the first load. Loading more
 * offers appends to the list, while a reload replaces it.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.hoteldeals.view.OffersLoadMoreEvent
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingSliderAction
import com.fenleren.hotels.offers.newOffers.landing.view.navigateToOffer
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSliderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toHeaderModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toSliderModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.util.UUID

/**
 * Milliseconds the loading flag stays up before the offers are cleared and refetched.
 */
private const val defaultLoadingDelay = 1000L

class OffersLandingSliderViewModel(
    private val id: UUID,
    private val navigator: Navigator<OffersDestination>,
    private val service: NewOffersService,
    private val tagManager: TagManager
) : ViewModel() {

    /**
     * Set only by a full reload; appending more offers leaves it unchanged.
     */
    var loading by mutableStateOf(false)
        private set
    var offersModel by mutableStateOf<OffersSliderModel>(OffersSliderModel.EMPTY)
        private set

    // Reload the slider whenever the applied filters change.
    private val appliedFilters: Flow<OfferHomeAppliedFilters> = service.getAppliedFiltersFlow().onEach {
        loadInitialSlider()
    }

    init {
        service.setSliderFilters(id)
    }

    /**
     * Stays empty until a first collector subscribes, since sharing starts lazily; after that each
     * filter emission maps to a header and also reloads the slider through the onEach above.
     */
    val headerModel: StateFlow<OffersHeaderModel> = appliedFilters
        .map { it.toHeaderModel(service.getAvailableCategories()) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            OffersHeaderModel.EMPTY
        )

    /**
     * Runs after setSliderFilters, so the first fetch uses the filters set for this id.
     */
    init {
        loadInitialSlider()
    }

    fun onAction(action: OffersLandingSliderAction) {
        when (action) {
            is OffersLandingSliderAction.OnOfferClicked ->
                openOffer(action.offer)

            is OffersLandingSliderAction.OnRequestMoreOffers ->
                requestMoreOffers(action.itemsLoaded)

            OffersLandingSliderAction.OnBackClicked -> goBack()
            OffersLandingSliderAction.OnClearFiltersClicked -> clearFilters()
        }
    }

    private fun loadInitialSlider() {
        launch {
            loading = true
            delay(defaultLoadingDelay)
            // Keeps the title so it persists while the offers are reloaded.
            offersModel = OffersSliderModel.EMPTY.copy(title = offersModel.title)
            val newSlider = service.getSlider(id)
            // On a null slider or null mapping the emptied model stays, so no offers show.
            if (newSlider != null) offersModel = newSlider.toSliderModel() ?: offersModel
            loading = false
        }
    }

    private fun clearFilters() {
        launch { service.resetFilters() }
    }

    /**
     * Example: with itemsLoaded 10 and 5 offers returned, the list grows to 15 and total takes the
     * returned value.
     */
    private fun requestMoreOffers(itemsLoaded: Int) {
        launch {
            val newSlider = service.getSlider(id, itemsLoaded)
            if (newSlider != null) {
                val model = newSlider.toSliderModel()
                if (model != null) {
                    offersModel = offersModel.copy(
                        total = model.total,
                        offers = offersModel.offers + model.offers
                    )
                }
            }

            // A request from zero counts as the first page and is not tracked; other requests are
            // tracked even if the fetch returned nothing.
            if (itemsLoaded != 0) {
                tagManager.createAndTrack(OffersLoadMoreEvent)
            }
        }
    }

    /**
     * The filter reset runs in a launched coroutine, so it may still be pending when slider
     * filters reset and navigation goes back.
     */
    private fun goBack() {
        clearFilters()
        service.resetSliderFilters()
        navigator.backTo()
    }

    private fun openOffer(offer: OfferCardModel) {
        navigator.navigateToOffer(offer)
    }
}
