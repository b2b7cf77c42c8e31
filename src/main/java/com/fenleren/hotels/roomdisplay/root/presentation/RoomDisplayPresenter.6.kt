package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.professional_rate.domain.ProfessionalRateService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.funktionale.either.Either

class RoomDisplayPresenter : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    private var itemRate: RateViewModel? = null
    private var isLogged = false

    lateinit var searchPreferences: SearchPreferences
        private set

    private lateinit var service: RoomDisplayService
    private lateinit var currencyService: CurrencyService
    private lateinit var professionalRateService: ProfessionalRateService
    private lateinit var router: Router
    private lateinit var tagManager: TagManager
    private lateinit var _navigateToCurrency: MutableStateFlow<Currency?>
    private lateinit var rates: List<Rate>
    private lateinit var exchangeRates: List<ExchangeRate>

    private lateinit var hotelCode: String
    private lateinit var rateSearchType: RateSearchType

    private lateinit var categories: List<CategoryTabViewModel>

    private lateinit var rateFilters: RateFilters

    override fun onClickConditions(rateId: String) {
        launch {
            // An unknown rateId does nothing. If the currency lookup fails, nothing is opened
            // either.
            rates.firstOrNull { it.id == rateId }?.let { selectedRate ->
                val result = currencyService.getCurrency()
                if (result is Either.Right) {
                    // This is null when no exchange rate matches the selected currency. The
                    // conditions screen is still opened.
                    val exchangeRate = exchangeRates.firstOrNull { rate -> rate.currencyCode == result.r.code }
                    router.navigateToRateConditions(
                        RateConditionsViewModel(
                            searchPreferences = searchPreferences,
                            rate = selectedRate,
                            exchangeRate = exchangeRate
                        )
                    )
                }
            }
        }
    }

    override fun onClickGallery(gallery: List<ExternalImage>?, position: Int) {
        gallery?.let {
            val imageViewModels = it.map { ImageViewModel(it) }
            // position indexes the mapped list, which has the same order as gallery. A null
            // gallery opens nothing.
            router.navigateToGalleryZoom(imageViewModels, imageViewModels[position].id)
        }
    }

    fun onFilterRatesClicked() {
        launch {
            getView()?.showLoadingDialog()
            val (_, currency) = currencyService.getCurrency() as Either.Right
            getView()?.hideLoadingDialog()
            // StateFlow skips a value equal to the current one, so picking the same currency again
            // does not re-notify collectors.
            _navigateToCurrency.value = currency
        }
    }

    fun onChangeDatesNoAvailClicked() {
        launch {
            // Saver promo searches reopen the price calendar. Every other search type goes back to
            // the search bar.
            if (rateSearchType.isSaverPromoCode()) {
                openPriceCalendar()
            } else {
                goBackToSearch()
            }
        }
    }

    fun openPriceCalendar() {
        val isSaver = rateSearchType.isSaverPromoCode()
        val origin = if (isSaver) {
            AvailabilityOrigin.CALENDAR_SAVER_RD
        } else {
            null
        }

        // The origin is CALENDAR_SAVER_RD for saver promo codes and CALENDAR_RD for everything
        // else.
        router.navigateToPriceCalendar(
            isSaver = isSaver,
            points = rateFilters.points,
            origin = origin ?: AvailabilityOrigin.CALENDAR_RD
        )
    }

    fun openPriceCalendar(nearbyHotel: NearbyHotelViewModel) {
        // This reads the stored preferences, not the field on this presenter. Only the stored copy
        // gets the nearby hotel's destination.
        val searchPreferences =
            service.getSearchPreferences().copy(destination = Destination(nearbyHotel))

        service.saveSearchPreferences(searchPreferences)
        openPriceCalendar()
    }

    fun onChangeDateNoMinLosClicked(
        minLOSConditionMet: Boolean,
        minNightsStay: Int
    ) {
        // The minimum stay needed by the rate replaces minNights, so the calendar opens with that
        // length of stay.
        val searchPreferencesUpdated = searchPreferences.copy(minNights = minNightsStay)

        router.navigateToSmartCalendar(
            SmartCalendarDto(
                searchPreferences = searchPreferencesUpdated,
                hotelCode = hotelCode,
                origin = AvailabilityOrigin.DATES_RD,
                hasGuaranteedAvailability = minLOSConditionMet
            )
        )
    }

    private fun goBackToSearch() {
        val result = service.saveSearchPreferences(searchPreferences.copy(travelPreferencesSheet = true))
        // Navigation happens only after the sheet flag is saved, so the search bar and the stored
        // preferences agree.
        if (result is Either.Right) {
            router.navigateToSearchBar(travelPreferencesSheet = true)
        }
    }

    private fun getCategoriesUpdated():List<CategoryTabViewModel>{
        val updatedItems = createCategories(getPaymentMethod(), rateFilters)

        // Tab order and the other fields are kept. A category missing from the recalculated list
        // gets an empty Price().
        categories = categories.map { category ->
            val rate = updatedItems.firstOrNull { it.category == category.category }

            category.copy(
                priceFrom = rate?.priceFrom ?: Price()
            )
        }

        return categories
    }

    internal suspend fun updateView() {
        getView()?.apply {
            showCategories()
            // Categories are recalculated only when a view is attached. The tracking below runs
            // either way.
            displayCategories(getCategoriesUpdated(), getCurrentCategoryPosition())
            validateAndDisplayRooms()
            renderFlexibleDates(searchPreferences.flexibleDates)
            hideLoadingDialog()
        }


        val rooms = getRoomViewModels()
        trackDataLayers(rooms)
        tagManager.trackAirshipScreen(title = ScreenName.SCREENROOMDISPLAY.title)
    }

    fun onSignInClicked(rate: RateViewModel) {
        preserveRate(rate)
    }

    fun preserveRate(selectedRate: RateViewModel) {
        itemRate = selectedRate
    }


    fun onUserLogged() {
        launch {
            isLogged = true
            // The rate kept from onSignInClicked is applied after login, unless the
            // professional-rate popup must be shown first.
            itemRate?.let {
                if (!professionalRateService.shouldShowPopupFor(it.professional)) {
                    onClickRate(it)
                }
            }
        }
    }
}
