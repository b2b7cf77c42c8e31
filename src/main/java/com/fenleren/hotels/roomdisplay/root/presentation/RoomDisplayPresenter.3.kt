package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.search.RoomDisplaySearchEventData
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.errorOrNull
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import org.funktionale.either.Either

class RoomDisplayPresenter
internal constructor(
    private val hotelCode: String,
    private val service: RoomDisplayService,
    private val settingsService: SettingsService,
    val tagManager: TagManager,
    private val filtersService: FiltersService,
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    private lateinit var searchPreferences: SearchPreferences
    private lateinit var rooms: List<Room>
    private lateinit var rates: List<Rate>
    private lateinit var exchangeRates: List<ExchangeRate>
    private var minLOSForHotel = 0
    private var rateNoAvailability: RateNoAvailability? = null
    private var freeUpgradeVipBreakfast: Boolean = false
    private var rateSearchType: RateSearchType? = null

    private fun updateSearchPreferences() {
        searchPreferences = service.getSearchPreferences()
    }

    private suspend fun getAvailability(hotel: Hotel) {
        // searchPreferences must be set by updateSearchPreferences() before this runs, or the
        // lateinit read throws.
        rateSearchType = searchPreferences.specialRate

        // Each step stores its result in a field before passing it on, so the fields reflect every
        // step that completed.
        val error = service.getRooms(hotelCode)
            .inlineFlatMap { rooms ->
                this.rooms = rooms
                Either.Right(rooms)
            }
            .inlineFlatMap {
                // Tier rates are requested only for a tier user on a Lowest special-rate search.
                service.getRates(
                    hotelCode,
                    showTierRates = isUserTier() && rateSearchType == RateSearchType.Lowest
                )
            }
            .inlineFlatMap { rates ->
                this.rates = rates.rates
                // A missing minimum stay is stored as 0.
                this.minLOSForHotel = rates.minNightsStay ?: 0
                this.rateNoAvailability = rates.rateNoAvailability
                this.freeUpgradeVipBreakfast = rates.freeUpgradeBB
                Either.Right(rates)
            }
            .inlineFlatMap { service.getExchangeRates(it.rates) }
            .inlineFlatMap { exchangeRates ->
                this.exchangeRates = exchangeRates
                Either.Right(exchangeRates)
            }.errorOrNull()

        if (rates.isEmpty())
            view?.showNoAvailability(
                isMinLOSConditionMet(),
                minLOSForHotel,
                getNearbyHotels()
            )

        if (error != null)
            render(error)

        // Analytics are recorded after the view is updated, whether or not an error occurred.
        addHotelAndSearchEventData(hotel, error)
    }

    private suspend fun getNearbyHotels(): List<NearbyHotelViewModel> {
        // A failed nearby-hotel lookup yields an empty list instead of an error.
        return service.getNearbyHotels(hotelCode)
            .getOrNull()
            ?.let { nearbyHotels ->
                val units = settingsService.getSettingsPreference()
                    .inlineFlatMap { Either.Right(it.distanceUnits) }
                    .component2() ?: DistanceUnits.DEFAULT
                // Computed once and shared by every nearby hotel model.
                val hasCoordinate = searchPreferences.coordinate != null
                nearbyHotels.map {
                    NearbyHotelViewModel(
                        it,
                        units,
                        hasCoordinate
                    )
                }
            }
            .orEmpty()
    }

    private fun addHotelAndSearchEventData(hotel: Hotel, error: DomainException?) {
        tagManager.addEventData(HotelEventData(hotel))
        // The hotel event is always added; the search event is added only if filter preferences
        // load.
        filtersService.getFilterPreferences()
            .inlineFlatMap {
                tagManager.addEventData(
                    RoomDisplaySearchEventData(
                        hotel = hotel,
                        filters = it,
                        searchPreferences = searchPreferences,
                        success = error == null || rates.isNotEmpty(),
                        rates = if (rates.isNotEmpty()) rates else null,
                    )
                )
                Either.Right(Unit)
            }
    }
}
