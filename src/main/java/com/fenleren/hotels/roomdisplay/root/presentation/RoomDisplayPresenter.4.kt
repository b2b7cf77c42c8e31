package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.EmptyData
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingCurrencyCodeEventData
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.view.RoomDisplayScreenEvent
import com.fenleren.hotels.common.analytics.deeplinks.SeoEventData
import com.fenleren.hotels.common.analytics.search.SearchAutocompleteEventData
import com.fenleren.hotels.common.analytics.search.SearchEventData
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import org.funktionale.either.Either

class RoomDisplayPresenter(
    private val currencyService: CurrencyService,
    @VisibleForTesting internal val service: RoomDisplayService,
    internal val hotelCode: String,
    private val fromSearchResult: Boolean,
    internal val tagManager: TagManager
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    /**
     * Each lateinit here throws if read before it is assigned. The methods below assume it has
     * already been loaded.
     */
    private lateinit var rooms: List<Room>
    private lateinit var rates: List<Rate>
    private lateinit var rateNoAvailability: RateNoAvailability
    private var exchangeRate: ExchangeRate? = null
    private lateinit var exchangeRates: List<ExchangeRate>
    private lateinit var categories: List<CategoryTabViewModel>
    private lateinit var rateSearchType: RateSearchType
    private lateinit var category: RateCategory
    private var alternativeRateId: String? = null
    private lateinit var searchPreferences: SearchPreferences
    private val redeemPointsMessage: MutableLiveData<RedeemPointsMessage> = MutableLiveData()
    private var minLOSForHotel = 0
    private var freeUpgradeVipBreakfast = false

    @VisibleForTesting
    internal var upsellingHotelData: UpsellingHotelData? = null
    private lateinit var rateFilters: RateFilters

    private suspend fun getCurrency() {
        // A Left leaves the currency, exchange rate and upselling data as they were.
        when (val result = currencyService.getCurrency()) {
            is Either.Left -> Unit
            is Either.Right -> {
                val currency = result.r
                tagManager.addEventData(BookingCurrencyCodeEventData(currency.code))
                view?.displayCurrency(currency)
                // Leaves exchangeRate null when no entry matches the currency code. exchangeRates
                // must already be assigned, or this lateinit read throws.
                exchangeRate = exchangeRates.firstOrNull { it.currencyCode == currency.code }
                // copy keeps the other fields of existing data. Only when there is none is a new
                // object built with just the currency code.
                upsellingHotelData = upsellingHotelData?.copy(currencyCode = currency.code)
                    ?: UpsellingHotelData(currencyCode = currency.code)
                // upsellingHotelData is always non-null here, so the in-memory copy is refreshed
                // on every successful currency load.
                upsellingHotelData?.apply { service.setInMemoryUpsellingHotelData(this) }
            }
        }
    }

    private fun loadRedeemPointsMessage(customerAccount: CustomerAccount) {
        // Null points count as 0, both for the free-night check and for the displayed balance.
        redeemPointsMessage.value =
            RedeemPointsMessage(canRedeemFreeNight(customerAccount.points ?: 0), customerAccount.firstName.initCap(), customerAccount.points ?: 0)
    }

    fun displayPointsRates() {
        // Only pointsOnly changes; every other active filter is kept.
        setRateFilters(rateFilters.copy(pointsOnly = true))
    }

    private fun canRedeemFreeNight(userPoints: Int) =
        rates.filter { it.isPointsRate }.any { it.averagePrice?.points?.points ?: 0 <= userPoints }

    private fun canRedeemPointsAndCash(userPoints: Int) =
        rates.filter { it.isCashAndPointsRate || it.isPointsRate }.any { it.averagePrice?.points?.points ?: 0 <= userPoints }

    private suspend fun loadViews(isExternal: Boolean) {
        view?.hideNotAvailableWarning()

        // External hotels keep their current categories unless the lowest-rate fallback below
        // rebuilds them.
        if (!isExternal) {
            selectDefaultCategory()
        }

        // This runs after selectDefaultCategory, so its categories and default category replace
        // the ones just chosen. The non-null alternativeRateId also makes trackDataLayers report
        // RateSearchType.None as the rate type.
        if (!lowestOrRatesAvailable) {
            alternativeRateId = "lowest"
            view?.displayNotAvailableWarning(rateNoAvailability)
            rateSearchType = RateSearchType.Lowest

            categories = createCategories(paymentMethod, rateFilters)
            category = getDefaultCategory(categories)
        }

        if (isExternal) {
            view?.displayBottomBarExternalHotel(true)
        } else {
            // Flexible dates take precedence over both the room tabs and the no-availability
            // screen.
            if (searchPreferences.flexibleDates) {
                view?.renderFlexibleDates(searchPreferences.flexibleDates)
            } else if (numberOfRoomsLeftList.isNotEmpty()) {
                showTabsAndRooms()
                trackCategory(category)
            } else {
                view?.showNoAvailability(isMinLOSConditionMet, minLOSForHotel, getNearbyHotels())
            }
        }
    }

    private fun showTabsAndRooms() {
        view?.showCategories()
        categories.run { view?.displayCategories(this, currentCategoryPosition) }
        view?.toggleBestRateLayout(true)
        view?.selectTab(currentCategoryPosition)
    }

    private fun selectDefaultCategory() {
        categories = createCategories(paymentMethod, rateFilters)
        category = getDefaultCategory(categories)
        if (numberOfRoomsLeftList.isNotEmpty() && !searchPreferences.flexibleDates) {
            view?.scrollToRates()
        }
        if (freeUpgradeVipBreakfast) {
            view?.showFreeUpgradeBreakfast()
        }
    }

    /**
     * runCatching swallows any failure and returns null. If an earlier call throws,
     * removeDataLayers is skipped.
     */
    private suspend fun trackDataLayers(rooms: List<RoomViewModel>) = runCatching {
        tagManager.addEventData(
            ScreenBrandEventData("mall")
                +
                    BookingPreferencesEventData(
                        searchPreferences,
                        searchPreferences.numberOfNights,
                        BookingStep.ROOM_DISPLAY
                    )
                +
                    BookingReservationEventData(
                        rooms,
                        searchPreferences,
                        numberOfRoomsLeftList
                    )
                +
                    BookingRateTypeEventData(
                        if (alternativeRateId != null)
                            RateSearchType.None
                        else
                            searchPreferences.specialRate,
                        searchPreferences.voucherCode
                    )
        )

        tagManager.createAndTrack(
            RoomDisplayScreenEvent,
            SearchAutocompleteEventData(searchPreferences.autocompleteSearch)
                + (
                    if (fromSearchResult)
                        SearchEventData(searchPreferences, alternativeRateId)
                    else
                        EmptyData
                    )
                + SeoEventData(getIsGlobalSeo())
        )

        removeDataLayers()
    }.getOrNull()

    // Falls back to false when the hotel can't be loaded
    private suspend fun getIsGlobalSeo() =
        when (val result = service.getHotel(hotelCode)) {
            is Either.Left -> null
            is Either.Right -> result.r.globalSeo
        } ?: false

}
