/*
 * Drives the booking widget for one offer. It maps the service's widget state into a UI model and
 * shows loading while the widget is set up for the offer code. It turns user actions into
 * navigation. Search, calendar and occupancy all read preferences from the latest model, and
 * search falls back to picking a destination when no location is chosen.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.view.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.occupancy.view.startOccupancyActivity
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OfferBookingWidgetPreferences
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.models.OffersBookingWidgetModel
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.models.toOfferWidgetModel
import com.fenleren.hotels.offers.newOffers.multihotel.view.MultiHotel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import com.fenleren.hotels.offers.offerscalendar.startOffersCalendarActivity
import com.fenleren.hotels.resultspage.startSearchResultsPageActivity

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OffersBookingWidgetViewModel(
    private val offerCode: Int,
    private val comingFrom: AvailabilityOrigin,
    private val service: OffersBookingWidgetService,
    private val navigator: Navigator<OffersDestination>,
) : ViewModel() {

    /**
     * Collection starts with the first subscriber. Until the service emits, the value is EMPTY, so
     * actions run before then use preferences from the empty model.
     */
    val model: StateFlow<OffersBookingWidgetModel> = service.getWidgetStateFlow().map { it.toOfferWidgetModel() }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        OffersBookingWidgetModel.EMPTY
    )

    /**
     * Recomputed from the current model on every read, so each action sees the latest widget
     * values.
     */
    private val widgetPreferences: OfferBookingWidgetPreferences get() = model.value.toBookingWidgetPreferences()

    var loading by mutableStateOf(false)
        private set

    init {
        // Loading is true while initWidget runs for this offer code.
        launch {
            loading = true
            service.initWidget(offerCode)
            loading = false
        }
    }

    fun search() {
        if (widgetPreferences.hasLocationSelected) {
            // The results page starts inside the map over right(), so navigation depends on what
            // the save returns.
            service.savePreferences(widgetPreferences).right().map { startSearchResultsPageActivity(navigator) }
        } else {
            openDestination()
        }
    }

    fun openDestination() {
        navigator.navigate(MultiHotel.Destinations(offerCode))
    }

    fun openCalendar() {
        launch {
            // The offer is fetched first because the calendar needs its other rates. Navigation
            // happens inside the map over the fetch result.
            service.getOffer(offerCode).right().map { offer ->
                navigator.startOffersCalendarActivity(
                    widgetPreferences.toSearchPreferences(),
                    null,
                    offer.calendarOtherRates,
                    comingFrom
                )
            }
        }
    }

    fun openOccupancy() {
        startOccupancyActivity(navigator, widgetPreferences.toSearchPreferences())
    }

}
