/*
 * Loads the user's registered offers into an observable state on creation and turns screen events
 * into router navigation. Each request sets the loading flag first and clears it when it resolves,
 * storing either the error or the data in the state. An empty offer list starts a second request
 * for the empty-state content, so the state then holds noRegisteredOffers instead of
 * registeredOffers.
 */
package com.fenleren.hotels.registered_offers.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.registered_offers.domain.RegisteredOffer
import com.fenleren.hotels.registered_offers.domain.RegisteredOffersService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RegisteredOffersViewModel(
    private val service: RegisteredOffersService,
    private val router: Router,
    tagManager: TagManager
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _state = MutableStateFlow(RegisteredOffersState())
    val state: StateFlow<RegisteredOffersState> = _state.asStateFlow()

    /**
     * The request is launched before the screen view is tracked, so the state may already show
     * loading when tracking runs.
     */
    init {
        loadRegisteredOffers()
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTREGISTEREDOFFERS.title)
    }

    fun open(event: Event) {
        when (event) {
            Event.Back -> router.goToBack()
            is Event.BookNow -> {
                router.navigateToSearchBar(searchPreferences = SearchPreferences())
            }

            Event.SeeOffers -> router.navigateToOffers(OfferHomeAppliedFilters(true))
            is Event.SeeOffer -> router.navigateToRegisterOffer(event.offer.cmsId)
        }
    }

    private fun loadRegisteredOffers() {
        launch {
            _state.update { it.copy(loading = true) }
            // The first branch stores its value as the error and the second receives the offer
            // list.
            service.getRegisteredOffers().fold(
                {
                    _state.update { oldState ->
                        oldState.copy(loading = false, error = it)
                    }
                },
                {
                    // When the list is empty, loading is not cleared here; it stays true until
                    // getNoRegisteredOffersModule resolves.
                    if (it.isNotEmpty())
                        _state.update { oldState ->
                            oldState.copy(registeredOffers = it, loading = false)
                        }
                    else {
                        // No registered offers: load the empty-state module instead
                        getNoRegisteredOffersModule()
                    }
                }
            )
        }
    }

    private fun getNoRegisteredOffersModule() {
        launch {
            _state.update { it.copy(loading = true) }
            service.getNoRegisteredOffers().fold(
                {
                    _state.update { oldState ->
                        oldState.copy(loading = false, error = it)
                    }
                },
                {
                    _state.update { oldState ->
                        oldState.copy(noRegisteredOffers = it, loading = false)
                    }
                }
            )
        }
    }

    /**
     * SeeOffer passes only the offer's cmsId to the router.
     */
    sealed class Event {
        data object Back : Event()
        data object SeeOffers : Event()
        class SeeOffer(val offer: RegisteredOffer) : Event()
        class BookNow(val offer: RegisteredOffer) : Event()
    }
}
