/*
 * A ViewModel that loads one hotel with its rooms, rates and exchange rates and turns them into
 * rate-category tabs and room lists for a weakly held view. The view calls viewReady, and the
 * loyalty-customer observer in init also calls it. viewReady loads the hotel, fills the rooms,
 * rates and minimum-stay fields, picks the currency and exchange rate, then builds the categories
 * and sets the points filter. roomViewModels is recomputed on every read from the shared fields:
 * rooms, rates, category, paymentMethod, rateFilters and exchangeRate. Assigning paymentMethod or
 * rateFilters starts another reload, so filter changes flow back through viewReady. Navigation
 * goes through the router or through StateFlows that the screen consumes and then resets. A rate
 * click creates a pre-booking and leads to upselling or checkout.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgCartAbandonment
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.EmptyData
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingCurrencyCodeEventData
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.booking.activity.BookingRateTabEvent
import com.fenleren.hotels.common.analytics.booking.view.RoomDisplayScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.deeplinks.SeoEventData
import com.fenleren.hotels.common.analytics.search.RoomDisplaySearchEventData
import com.fenleren.hotels.common.analytics.search.SearchAutocompleteEventData
import com.fenleren.hotels.common.analytics.search.SearchEventData
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.OccupancyChildren
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.filterByPaymentMethodRate
import com.fenleren.hotels.common.domain.getBookingFunnelMessages
import com.fenleren.hotels.common.domain.getLowestLoyaltyRateId
import com.fenleren.hotels.common.domain.toViewModel
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.common.weak
import com.fenleren.hotels.data.entity.CategoryEntity
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.functional.errorOrNull
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.home.root.domain.GetLoyaltyCustomerInteractor
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.professional_rate.domain.ProfessionalRateService
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.model.ShareRDUIModel
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.HotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.NearbyHotelViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.filterByPaymentMethodRoomViewModel
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.funktionale.either.Either

/**
 * Presenter of the room display screen: category selection, rate selection and the
 * pre-booking flow that leads to upselling or checkout.
 */
class RoomDisplayPresenter internal constructor(
    view: RoomDisplayView,
    private val currencyService: CurrencyService,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val settingsService: SettingsService,
    private val policyService: PrivacyPolicyService,
    private val filtersService: FiltersService,
    getLoyaltyCustomerInteractor: GetLoyaltyCustomerInteractor,
    @VisibleForTesting internal val service: RoomDisplayService,
    internal val router: Router,
    internal val hotelCode: String,
    private val fromSearchResult: Boolean,
    initialSearchPreferences: SearchPreferences? = null,
    specialRate: RateSearchType? = null,
    internal val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val searchHistoryService: SearchHistoryService,
    internal val quBitGuestCounterService: QuBitGuestCounterService,
    private val deepLinkWithStackRouter: DeepLinkRouter,
    private val professionalRateService: ProfessionalRateService,
    private val externalBookingService: ExternalBookingService
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    /**
     * The delegate is read as nullable, and every UI call goes through view?. Calls made while it
     * yields null are skipped.
     */
    internal val view by weak(view)
    /**
     * Filled by getAvailability. Each step of that chain writes its own field, so a later failing
     * step keeps these values and leaves the later fields as they were.
     */
    private var rooms: List<Room> = emptyList()
    private var rates: List<Rate> = emptyList()
    /**
     * Overwritten from the rates response. loadViews shows it when a special-rate search matches
     * no rates.
     */
    private var rateNoAvailability: RateNoAvailability = RateNoAvailability.NO_AVAILABILITY
    private var exchangeRates: List<ExchangeRate> = emptyList()
    /**
     * Chosen from exchangeRates by the current currency code in getCurrency and onCurrencyUpdated.
     * It is null when no entry matches, and room, rate and category prices are converted with it.
     */
    private var exchangeRate: ExchangeRate? = null
    /**
     * Starts from the constructor value or the stored one. updateSearchPreferences re-reads it
     * from the service, so values saved elsewhere are picked up on the next viewReady or onResume.
     */
    var searchPreferences = initialSearchPreferences ?: service.getSearchPreferences()
        private set
    /**
     * Tab models from createCategories. The list stays empty until selectDefaultCategory or the
     * fallback in loadViews builds it.
     */
    private var categories: List<CategoryTabViewModel> = emptyList()
    /**
     * Rate kept while the user signs in. onUserLogged replays it, and onClickRate clears it.
     */
    private var itemRate: RateViewModel? = null

    private var isLogged: Boolean = false
    private var isHotelTier: Boolean = false

    /**
     * Tier pricing applies only to a logged-in user at a hotel with a tier discount. It changes
     * which rates count for each category and whether getRates asks for tier rates.
     */
    private fun isUserTier(): Boolean =
        isHotelTier && isLogged

    /**
     * Taken from specialRate, else Lowest. getAvailability replaces it with the stored
     * preferences' special rate, and loadViews resets it to Lowest when that search has no rates.
     */
    private var rateSearchType: RateSearchType = specialRate ?: RateSearchType.Lowest
    /**
     * Set to 0 when the rates response has no minimum, so any non-negative night count meets the
     * condition.
     */
    private var minLOSForHotel: Int = 0

    /**
     * Example: minimum 3 nights, 2 nights searched gives false, and the no-availability view is
     * told the stay is too short.
     */
    private val isMinLOSConditionMet: Boolean
        get() {
            return (searchPreferences.numberOfNights >= minLOSForHotel)
        }

    /**
     * True for every Lowest search even without rooms. For a special-rate search it needs at least
     * one rate section after the filters. It drives the fallback in loadViews and whether the
     * promo code is sent.
     */
    private val lowestOrRatesAvailable: Boolean
        get() = ratesAvailable || rateSearchType is RateSearchType.Lowest

    /**
     * Rebuilds all room view models on each read.
     */
    private val ratesAvailable: Boolean
        get() {
            return roomViewModels.flatMap { it.rateSections }.isNotEmpty()
        }

    /**
     * Delegates.observable runs the callback after every assignment, even of an equal value, so
     * each write launches a full viewReady.
     */
    private var paymentMethod: RoomDisplayPaymentMethod by Delegates.observable(RoomDisplayPaymentMethod.default) { _, _, _ ->
        viewReady()
    }

    /**
     * categories is still empty during construction, so this yields STANDARD. The real default is
     * set in selectDefaultCategory.
     */
    private var category: RateCategory = getDefaultCategory(categories)

    /**
     * Falls back to 0 when the current category has no tab.
     */
    private val currentCategoryPosition: Int
        get() = findCategoryPosition(category)

    /**
     * One entry per filtered room. Callers only test it for emptiness to decide whether tabs and
     * rooms can be shown.
     */
    private val numberOfRoomsLeftList: List<Int?>
        get() = roomViewModels.map {
            it.numberOfRoomsLeft
        }

    /**
     * Nothing is cached, so the list always reflects the current fields. Rooms whose toViewModel
     * returns null are dropped, then the room-level filters run.
     */
    private val roomViewModels: List<RoomViewModel>
        get() = applyRoomsRateFilters(
            rooms.mapNotNull {
                it.toViewModel(
                    getRatesByRoomId(it.code, it.alternateCode, category, paymentMethod),
                    exchangeRate
                )
            },
            paymentMethod,
            rateFilters
        )

    /**
     * The field is stored before onPaymentTypeToggleChanged runs, so the handler sees the new
     * filters. Every assignment, including the ones in togglePaymentMethod and reloadSearch, takes
     * this path.
     */
    var rateFilters: RateFilters = RateFilters()
        set(value) {
            view?.showFiltersDot(value.hasFilter)
            field = value
            onPaymentTypeToggleChanged(value.points)
        }

    /**
     * Posted only when the customer can pay some rate with points or cash and points.
     */
    val redeemPointsMessage = MutableLiveData<RedeemPointsMessage>()

    /**
     * Set to "lowest" when a special-rate search falls back. It then overrides the pre-booking
     * search type and makes tracking report RateSearchType.None.
     */
    private var alternativeRateId: String? = null

    /**
     * Merged with the hotel and the currency code, then written to the service's in-memory slot
     * each time it changes.
     */
    @VisibleForTesting
    internal var upsellingHotelData: UpsellingHotelData? = null
    /**
     * Copied from the rates response. It shows the free-upgrade notice and is passed to every rate
     * model.
     */
    private var freeUpgradeVipBreakfast: Boolean = false

    /**
     * Built only when the hotel loads and the search has a destination.
     */
    var shareRDModel: ShareRDUIModel? = null

    /**
     * One-shot navigation events: the presenter sets a value and the screen consumes it, then
     * calls the matching reset. A StateFlow does not re-emit an equal value, so without the reset
     * the same pre-booking id would not navigate twice.
     */
    private var _navigateToCheckout: MutableStateFlow<String?> = MutableStateFlow(null)
    val navigateToCheckout: StateFlow<String?> = _navigateToCheckout.asStateFlow()

    private var _navigateToCurrency: MutableStateFlow<Currency?> = MutableStateFlow(null)
    val navigateToCurrency: StateFlow<Currency?> = _navigateToCurrency.asStateFlow()

    /**
     * The special-rate, occupancy, destination and calendar flows all carry the current search
     * preferences to the screen that opens.
     */
    private var _navigateToSpecialRates: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToSpecialRates: StateFlow<SearchPreferences?> = _navigateToSpecialRates.asStateFlow()

    private var _navigateToOccupancy: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToOccupancy: StateFlow<SearchPreferences?> = _navigateToOccupancy.asStateFlow()

    private var _navigateToDestination: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToDestination: StateFlow<SearchPreferences?> = _navigateToDestination.asStateFlow()

    private var _navigateToCalendar: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToCalendar: StateFlow<SearchPreferences?> = _navigateToCalendar.asStateFlow()

    init {
        // Saved first so that the service returns these preferences when viewReady calls
        // updateSearchPreferences.
        if (initialSearchPreferences != null) {
            service.saveSearchPreferences(initialSearchPreferences)
        }
        val loyaltyCustomerLiveData = getLoyaltyCustomerInteractor.executeLiveData(Unit)
        // Reload the rooms whenever the loyalty customer changes
        loyaltyCustomerLiveData.observe(view.lifecycleOwner) { loyaltyCustomer ->
            if (loyaltyCustomer?.rewardsNumber != null) {
                // A customer with a rewards number has the points filter turned off. If points
                // were on, the rateFilters setter starts its own reload before this viewReady.
                togglePaymentMethod(isChecked = false)
            }
            viewReady()
        }
    }

    /**
     * shouldKeepPoints carries the points filter through reloadSearch. The order matters:
     * preferences come before the header and hotel, the hotel call fills the rates used by the
     * later steps, and the currency sets exchangeRate before loadViews prices the tabs.
     */
    fun viewReady(shouldKeepPoints: Boolean = false) {
        launch {
            tagManager.trackAirshipScreen(ScreenName.SCREENROOMDISPLAY.title)
            getAdapterSettings()
            analyticsManager.trackRoomDisplay(hotelCode)
            view?.showLoadingDialog()
            // Refreshed on each load, since sign-in state can change between reloads.
            isLogged = service.isUserLogged()
            updateSearchPreferences()
            view?.renderHeader(searchPreferences)
            searchPreferences.destinationHistorySearch?.let { searchHistoryService.updateHistory(it) }

            val hotel = getHotel()
            hotel?.let {
                // The slot is cleared, then rewritten with the merged data. copy keeps the
                // previously stored currency code.
                service.clearInMemoryUpsellingHotelData()
                upsellingHotelData = upsellingHotelData?.copy(it) ?: UpsellingHotelData(it)
                upsellingHotelData?.let { data -> service.setInMemoryUpsellingHotelData(data) }
                if (searchPreferences.destination != null) {
                    shareRDModel = ShareRDUIModel(it.name, createDeeplink())
                }
            }

            // Cart abandonment is reported only when rates are loaded.
            if (rates.isNotEmpty()) {
                sendCartAbandonmentEvent(hotel?.name, rates)
            }

            // A failed account read skips the message, and null points count as 0.
            getCustomerAccountInteractor.execute(Unit).getOrNull()?.let { customerAccount ->
                if (canRedeemPointsAndCash(customerAccount.points ?: 0)) {
                    loadRedeemPointsMessage(customerAccount)
                }
            }

            getCurrency()
            loadViews(hotel?.isExternal == true)
            // Runs after the views are built. It may change rateFilters, which can start another
            // reload.
            getPaymentMethod(shouldKeepPoints)
            view?.hideLoadingDialog()
            // Tracked with the rooms as they stand after the payment method is applied.
            trackDataLayers(roomViewModels)
        }
    }

    // Reports the highest positive discount among discounted rates and whether any rate is app-only
    private suspend fun sendCartAbandonmentEvent(hotelName: String?, rates: List<Rate>) {
        val firstName = getCustomerAccountInteractor.execute(Unit).getOrNull()?.firstName?.initCap()

        // Example: discounted rates worth 10 and 25 give 25. If every discounted rate calculates
        // 0, the result is null.
        val maxDiscount = rates
            .filter { it.averagePrice?.hasDiscount == true }
            .maxOfOrNull { it.averagePrice?.calculateDiscount() ?: 0 }
            ?.takeIf { it > 0 }

        val hasAppOnlyRate = rates.any { it.isAppOnlyRate }

        RhgCartAbandonment(
            firstName,
            hotelCode,
            hotelName.orEmpty(),
            maxDiscount,
            hasAppOnlyRate,
            searchPreferences
        ).track()
    }

    private fun getPaymentMethod(shouldKeepPoints: Boolean) {
        // component2 is the success value, so a failed read gives null, which counts as not cash
        // and points.
        val preferences: FiltersPreferences? = filtersService.getFilterPreferences().component2()
        val isCashAndPoints = preferences?.paymentMethod?.isCashAndPoints == true
        // Example: stored preference is cash only and shouldKeepPoints is true, so points stay on.
        togglePaymentMethod(isCashAndPoints || shouldKeepPoints)
    }

    /**
     * Returns null on failure, after rendering the error, so viewReady skips every hotel-dependent
     * step. On success it shows the hotel and its booking-funnel messages, then awaits
     * availability.
     */
    private suspend fun getHotel(): Hotel? {
        val (exception, hotel) = service.getHotel(hotelCode)

        hotel?.let {
            view?.let { view ->
                view.displayHotel(HotelViewModel(it, service.getGallery(hotelCode)))
            }

            it.notificationMessages
                ?.getBookingFunnelMessages()
                ?.takeIf { messages -> messages.isNotEmpty() }
                ?.let { messages -> view?.displayTemporaryMessages(messages, it.isExternal) }

            // Launched separately so that availability does not wait for the rating and view
            // counter.
            launch { loadHotelDetails() }

            // A null tierDiscount counts as no tier. This must be set before getAvailability,
            // because the tier flag sent with the rates request depends on it.
            isHotelTier = it.tierDiscount == true
            getAvailability(it)
        }

        exception?.render()

        return hotel
    }

    /**
     * The hotel's rating, then one more view on the guest counter.
     */
    private suspend fun loadHotelDetails() {
        fetchRating()
        recordHotelView()
    }

    private fun updateSearchPreferences() {
        searchPreferences = service.getSearchPreferences()
    }

    private suspend fun getAvailability(hotel: Hotel) {
        rateSearchType = searchPreferences.specialRate

        // The chain stops at the first Left, and errorOrNull returns that error or null.
        val error = service.getRooms(hotelCode)
            .inlineFlatMap { rooms ->
                this.rooms = rooms
                Either.Right(rooms)
            }
            .inlineFlatMap {
                // Tier rates are requested only for a logged-in tier user doing a Lowest search.
                service.getRates(
                    hotelCode,
                    sendTierType = isUserTier() && rateSearchType == RateSearchType.Lowest
                )
            }
            .inlineFlatMap { rates ->
                this.rates = rates.rates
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

        // Checks the field rather than the chain result, so a failed rates step keeps showing
        // whatever rates were loaded before.
        if (rates.isEmpty())
            view?.showNoAvailability(
                isMinLOSConditionMet,
                minLOSForHotel,
                getNearbyHotels()
            )

        if (error != null)
            render(error)

        // Event data is added even when a step failed.
        addHotelAndSearchEventData(hotel, error)
    }

    /**
     * A failed nearby-hotels call gives an empty list, and failed settings fall back to the
     * default distance units.
     */
    private suspend fun getNearbyHotels(): List<NearbyHotelViewModel> {
        return service.getNearbyHotels(hotelCode)
            .getOrNull()
            ?.let { nearbyHotels ->
                val units = settingsService.getSettingsPreference()
                    .inlineFlatMap { Either.Right(it.distanceUnits) }
                    .component2() ?: DistanceUnits.DEFAULT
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
        filtersService.getFilterPreferences()
            .inlineFlatMap {
                tagManager.addEventData(
                    RoomDisplaySearchEventData(
                        hotel = hotel,
                        filtersPreferences = it,
                        searchPreferences = searchPreferences,
                        arePricesAvailable = error == null || rates.isNotEmpty(),
                        rates = if (rates.isNotEmpty()) rates else null,
                    )
                )
                // The chain's result is discarded. A failed filter-preferences read only skips the
                // search event data.
                Either.Right(Unit)
            }
    }

    private suspend fun getCurrency() {
        // A failed currency read changes nothing: the currency, exchangeRate and upselling data
        // keep their values.
        when (val result = currencyService.getCurrency()) {
            is Either.Left<*, *> -> Unit
            is Either.Right -> {
                val currency = result.r
                tagManager.addEventData(BookingCurrencyCodeEventData(currency.code))
                view?.displayCurrency(currency)
                // Null when the loaded exchange rates have no entry for this currency.
                exchangeRate = exchangeRates.firstOrNull { it.currencyCode == currency.code }
                upsellingHotelData = upsellingHotelData?.copy(currencyCode = currency.code)
                    ?: UpsellingHotelData(currencyCode = currency.code)
                upsellingHotelData?.apply { service.setInMemoryUpsellingHotelData(this) }
            }
        }
    }

    private fun loadRedeemPointsMessage(customerAccount: CustomerAccount) {
        // Null points are treated as 0 for both the check and the message.
        redeemPointsMessage.value =
            RedeemPointsMessage(canRedeemFreeNight(customerAccount.points ?: 0), customerAccount.firstName.initCap(), customerAccount.points ?: 0)
    }

    fun displayPointsRates() {
        // Goes through the rateFilters setter, which runs onPaymentTypeToggleChanged with true.
        rateFilters = rateFilters.copy(points = true)
    }

    /**
     * The elvis binds tighter than <=, so a points rate with no points price counts as 0 and
     * qualifies. Example: points rates at 12000 and 30000 with 15000 user points gives true.
     */
    private fun canRedeemFreeNight(userPoints: Int) =
        rates.filter { it.isPointsRate }.any { it.averagePrice?.points?.points ?: 0 <= userPoints }

    /**
     * Same check, but cash-and-points rates are also considered.
     */
    private fun canRedeemPointsAndCash(userPoints: Int) =
        rates.filter { it.isCashAndPointsRate || it.isPointsRate }.any { it.averagePrice?.points?.points ?: 0 <= userPoints }

    /**
     * External hotels skip category selection and get the external bottom bar, but the no-rates
     * fallback below still runs for them.
     */
    private suspend fun loadViews(isExternal: Boolean) {
        view?.hideNotAvailableWarning()

        if (!isExternal) {
            selectDefaultCategory()
        }

        // Example: a special-rate search whose rooms have no rate sections shows the unavailable
        // warning. It switches to Lowest and rebuilds the tabs, so the Lowest rates are listed
        // instead.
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
            // Flexible dates take precedence over tabs and the no-availability view.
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
        // The position is read after the categories are set, so the selected tab matches the
        // category.
        categories.run { view?.displayCategories(this, currentCategoryPosition) }
        view?.toggleBestRateLayout(true)
        view?.selectTab(currentCategoryPosition)
    }

    private fun selectDefaultCategory() {
        categories = createCategories(paymentMethod, rateFilters)
        category = getDefaultCategory(categories)
        // Scrolls only when there are rooms and the dates are fixed.
        if (numberOfRoomsLeftList.isNotEmpty() && !searchPreferences.flexibleDates) {
            view?.scrollToRates()
        }
        if (freeUpgradeVipBreakfast) {
            view?.showFreeUpgradeBreakfast()
        }
    }

    /**
     * Exceptions thrown while tracking are caught and the result becomes null, so tracking
     * failures don't stop the load.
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

        // Search event data is attached only when the screen was opened from search results.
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

        // The booking data layer is removed right after the screen event is tracked.
        removeDataLayers()
    }.getOrNull()

    // Falls back to false when the hotel can't be loaded
    private suspend fun getIsGlobalSeo() =
        when (val result = service.getHotel(hotelCode)) {
            is Either.Left -> null
            is Either.Right -> result.r.globalSeo
        } ?: false

    /**
     * False when the hotel request fails or the flag is null.
     */
    private suspend fun getShowTooltip(): Boolean {
        val hotelEither = service.getHotel(hotelCode)
        val showTooltipEither: Either<DomainException, Boolean> = when (hotelEither) {
            is Either.Left -> Either.Left(hotelEither.l)
            is Either.Right -> Either.Right(hotelEither.r.showNonRefundableRatesInfo ?: false)
        }
        val (_, showNonRefundableRatesInfo) = showTooltipEither

        return showNonRefundableRatesInfo ?: false
    }

    private fun trackCategory(category: RateCategory) {
        // Lowercased with the English locale so the tracked name does not depend on the device
        // locale.
        tagManager.createAndTrack(BookingRateTabEvent, BookingRateTabEvent.Data(category.name.lowercase(Locale.ENGLISH)))
    }

    fun onClickAddress() {
        router.navigateToHotelMap(hotelCode)
    }

    /**
     * The decision uses points per night. A points rate for a logged-out user shows the sign-in
     * alert, a points rate for a logged-in user checks the balance, and anything else pre-books
     * directly.
     */
    override fun onClickRate(rate: RateViewModel) {
        launch {
            val input = createPreBookingInput(searchPreferences, rate)
            val points = rate.price.points?.points ?: 0
            // Cleared so that a later sign-in does not replay an older rate.
            itemRate = null
            if (points > 0 && !isLogged) {
                view?.showNotLoggedAlert(rate)
            } else if (points > 0) {
                checkIfUserHasEnoughPoints(points, input)
            } else {
                createPreBooking(input)
            }
        }
    }

    private suspend fun checkIfUserHasEnoughPoints(ratePoints: Int, request: PreBookingInput) {
        view?.showLoadingDialog()
        // Points needed for the whole stay: per night and per room
        val points = (ratePoints * searchPreferences.numberOfNights * searchPreferences.searchOccupancy.size)
        val (domainException, customer) = getCustomerAccountInteractor.execute(Unit)
        customer?.let { account ->
            val accountPoints = account.points
            // Null account points count as not enough. A failed account read renders the error,
            // and the loading dialog is hidden in either case.
            if (accountPoints != null && accountPoints >= points) {
                createPreBooking(request)
            } else {
                view?.showNotEnoughPoints()
            }
        }
        domainException?.let { render(it) }
        view?.hideLoadingDialog()
    }

    /**
     * On success the stored pre-booking is cleared, the user goes to upselling when it applies and
     * to checkout otherwise, and the search data layers are removed. On failure the error is
     * rendered.
     */
    private suspend fun createPreBooking(request: PreBookingInput) {
        view?.showLoadingDialog()
        val (domainException, booking) = service.createPrebooking(request)
        view?.hideLoadingDialog()

        booking?.let {
            service.clearInMemoryPreBooking()
            if (it.canApplyUpsellings) {
                router.navigateToUpselling(it.preBookingId)
            } else {
                // The screen consumes this and must call resetNavigateToCheckout.
                _navigateToCheckout.value = it.preBookingId
            }
            cleanSearchDataLayer()
        }

        domainException?.let { render(it) }
    }

    fun resetNavigateToCheckout() {
        _navigateToCheckout.value = null
    }

    fun resetNavigateToCurrency() {
        _navigateToCurrency.value = null
    }

    fun resetNavigationToSpecialRates() {
        _navigateToSpecialRates.value = null
    }

    fun resetNavigationToOccupancy() {
        _navigateToOccupancy.value = null
    }

    fun resetNavigationToDestination() {
        _navigateToDestination.value = null
    }

    fun resetNavigationToCalendar() {
        _navigateToCalendar.value = null
    }

    private fun cleanSearchDataLayer() {
        tagManager.removeSearchDataLayer()
        tagManager.removeSearchAutocompleteDataLayer()
    }

    /**
     * The fallback id overrides the stored special-rate id. The promo code is dropped while a
     * special-rate search has no rates to show.
     */
    private fun createPreBookingInput(searchPreferences: SearchPreferences, rate: RateViewModel): PreBookingInput {
        return PreBookingInput(
            checkInDate = searchPreferences.checkInDate,
            checkOutDate = searchPreferences.checkOutDate,
            hotelCode = hotelCode,
            occupancies = searchPreferences.searchOccupancy.toCheckoutOccupancy(),
            rateId = rate.id,
            roomCode = rate.roomId,
            searchType = alternativeRateId ?: searchPreferences.specialRateId,
            promotionCode = if (lowestOrRatesAvailable) searchPreferences.promotionalCode else null,
            customerId = rate.customerId,
            groupId = rate.groupId,
            voucher = searchPreferences.voucherCode
        )
    }

    /**
     * Children go only in childrenV2, one entry per age, and the older children field is set to
     * null.
     */
    private fun List<SearchOccupancy>.toCheckoutOccupancy(): List<CheckoutOccupancy> {
        return this.map {
            CheckoutOccupancy(
                adults = it.adults,
                children = null,
                childrenV2 = it.childrenAge.map { age -> OccupancyChildren(age.value) }
            )
        }
    }

    fun onClickSeeHotel() {
        router.navigateToOverview(hotelCode)
    }

    /**
     * The category is stored first because roomViewModels and currentCategoryPosition read it.
     * Leaving the loyalty tab turns points off, which can reload through the rateFilters setter.
     */
    fun onClickCategory(category: RateCategory) {
        this.category = category
        if (category == RateCategory.LOYALTY && !isLogged) {
            view?.showBecomeAMember()
        } else {
            view?.hideBecomeAMember()
        }
        if (category != RateCategory.LOYALTY) {
            togglePaymentMethod(false)
        }

        validateAndDisplayRooms()
        trackCategory(category)
    }

    private fun validateAndDisplayRooms() {
        val rooms = roomViewModels
        // An empty list in points mode gets its own warning, and displayRooms is called only when
        // there are rooms.
        if (rooms.isEmpty() && paymentMethod == RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS) {
            view?.displayPointsNotAvailableWarning()
        }

        categories
            .takeIf { it.isNotEmpty() }
            ?.let { viewModels ->
                val isRateAvailable = !viewModels[currentCategoryPosition].priceFrom.amountOrPoints.isNullOrBlank()
                view?.showNotRatesAvailableWarning(!isRateAvailable)
            }

        if (rooms.isNotEmpty()) {
            view?.displayRooms(rooms)
        }
    }

    override fun onClickSeeMoreRates(roomId: String, alternateId: String?) {
        // Filtered with the current category and payment method, the same as the room list.
        view?.displayRates(roomId, getRatesByRoomId(roomId, alternateId, category, paymentMethod))
    }

    override fun onClickConditions(rateId: String) {
        // Opens only when the rate id is found and the currency read succeeds. The exchange rate
        // is looked up again for that currency rather than taken from the field.
        launch {
            rates.firstOrNull { it.id == rateId }?.let { selectedRate ->
                val result = currencyService.getCurrency()
                if (result is Either.Right) {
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
            // position must be a valid index into the gallery.
            router.navigateToGalleryZoom(imageViewModels, imageViewModels[position].id)
        }
    }

    fun onFilterRatesClicked() {
        launch {
            view?.showLoadingDialog()
            // A failure is rendered when it is a DomainException, and a missing currency stops
            // before navigating.
            val (exception, currency) = currencyService.getCurrency()
            view?.hideLoadingDialog()
            (exception as? DomainException)?.let { render(it) }
            if (currency == null) return@launch
            _navigateToCurrency.value = currency
        }
    }

    fun onChangeDatesNoAvailClicked() {
        launch {
            // Saver promo-code searches open the price calendar. Other searches save the
            // preferences and go back to the search bar.
            if (rateSearchType.isSaverPromoCode) {
                openPriceCalendar()
            } else {
                goBackToSearch()
            }
        }
    }

    fun openPriceCalendar() {
        val isSaver = rateSearchType.isSaverPromoCode
        // Saver searches use the saver origin, and every other search uses CALENDAR_RD.
        val origin = if (isSaver) {
            AvailabilityOrigin.CALENDAR_SAVER_RD
        } else {
            null
        }

        router.navigateToPriceCalendar(
            isSaver = isSaver,
            usePoints = rateFilters.points,
            origin = origin ?: AvailabilityOrigin.CALENDAR_RD
        )
    }

    fun openPriceCalendar(nearbyHotel: NearbyHotelViewModel) {
        // Starts from the stored preferences, not the field, and saves the nearby hotel as the
        // destination before the calendar opens.
        val searchPreferences =
            service.getSearchPreferences().copy(destination = Destination(nearbyHotel))

        service.saveSearchPreferences(searchPreferences)
        openPriceCalendar()
    }

    fun onChangeDateNoMinLosClicked(
        minLOSConditionMet: Boolean,
        minNightsStay: Int
    ) {
        // The hotel's minimum stay is copied into the preferences handed to the smart calendar.
        val searchPreferencesUpdated = searchPreferences.copy(minimumNightsStay = minNightsStay)

        router.navigateToSmartCalendar(
            SmartCalendarDto(
                searchPreferences = searchPreferencesUpdated,
                hotelCode = hotelCode,
                origin = AvailabilityOrigin.DATES_RD,
                minLOSConditionMet = minLOSConditionMet
            )
        )
    }

    private fun goBackToSearch() {
        val result = service.saveSearchPreferences(searchPreferences.copy(isBackFromRoomDisplay = true))
        // Navigates only if the preferences were saved.
        if (result is Either.Right) {
            router.navigateToSearchBar(fromRoomDisplay = true)
        }
    }

    /**
     * Keeps the existing tabs and their order and refreshes only the prices. A tab whose category
     * no longer has rates gets an empty Price(), and no new tabs are added.
     */
    private fun getCategoriesUpdated():List<CategoryTabViewModel>{
        val updatedItems = createCategories(paymentMethod, rateFilters)

        categories = categories.map { category ->
            val rate = updatedItems.firstOrNull { it.category == category.category }

            category.copy(
                priceFrom = rate?.priceFrom ?: Price()
            )
        }

        return categories
    }

    /**
     * Redraws from the data already loaded, without refetching, then tracks the screen again.
     */
    internal suspend fun updateView() {
        view?.apply {
            showCategories()
            displayCategories(getCategoriesUpdated(), currentCategoryPosition)
            validateAndDisplayRooms()
            renderFlexibleDates(searchPreferences.flexibleDates)
            hideLoadingDialog()
        }


        val rooms = roomViewModels
        trackDataLayers(rooms)
        tagManager.trackAirshipScreen(screenName = ScreenName.SCREENROOMDISPLAY.title)
    }

    fun onSignInClicked(rate: RateViewModel) {
        preserveRate(rate)
    }

    fun preserveRate(selectedRate: RateViewModel) {
        itemRate = selectedRate
    }


    /**
     * Replays the preserved rate unless the professional-rate popup should be shown for it.
     */
    fun onUserLogged() {
        launch {
            isLogged = true
            itemRate?.let {
                if (!professionalRateService.shouldShowPopupFor(it.professional)) {
                    onClickRate(it)
                }
            }
        }
    }

    fun onResume() {
        // Only refreshes the preferences and does not reload the screen.
        launch {
            updateSearchPreferences()
        }
    }


    fun onCurrencyUpdated() {
        launch {
            // Mirrors getCurrency, then redraws through updateView so that prices use the new
            // exchange rate.
            when (val currency = currencyService.getCurrency()) {
                is Either.Left<*, *> -> Unit
                is Either.Right -> {
                    tagManager.addEventData(BookingCurrencyCodeEventData(currency.r.code))
                    view?.displayCurrency(currency.r)
                    exchangeRate =
                        exchangeRates.firstOrNull { it.currencyCode == currency.r.code }

                    updateView()
                    Either.Right<DomainException, Unit>(Unit)
                }
            }
        }
    }

    fun onBackButtonPressed() {
        router.goToBackResult()
        removeDataLayers()
    }

    private fun removeDataLayers() {
        tagManager.removeBookingDataLayer()
    }

    fun onShowRatesClicked() {
        launch {
            // The paymentMethod observer turns this into a full reload.
            paymentMethod = RoomDisplayPaymentMethod.CASH
        }
    }

    fun onLearnMoreBestRateClicked() {
        launch {
            val result: Either<DomainException, Unit> =
                when (val policy = policyService.getPrivacyPolicy(TypePolicy.BEAST_RATES_GUARANTEED)) {
                    is Either.Left -> Either.Left(policy.l)
                    is Either.Right -> {
                        router.navigateToPolicyDialog(
                            PolicyViewModel(
                                policy.r.code, policy.r.title, policy.r.richDescription
                            )
                        )
                        Either.Right(Unit)
                    }
                }
            when (result) {
                is Either.Left -> {
                    view?.hideLoadingDialog()
                    view?.showServiceAlertError(result.l)
                    Either.Left<Unit, Unit>(Unit)
                }
                is Either.Right -> Either.right<Unit, Unit>(result.r)
            }
        }
    }

    fun onPause() {
        removeDataLayers()
    }

    /**
     * Example: on a non-loyalty tab with points checked, a loyalty tab is selected in the view and
     * points mode turned on. With tabs but no loyalty tab, a message shows and points are turned
     * back off, which re-enters here unchecked and sets CASH. With no tabs nothing happens.
     */
    private fun onPaymentTypeToggleChanged(isChecked: Boolean) {
        launch {
            when (category) {
                RateCategory.LOYALTY -> {
                    toggleLoyaltyPaymentMethod(isChecked)
                }
                else -> {
                    when {
                        isChecked -> {
                            val hasLoyaltyTab =
                                categories.any { it.category == RateCategory.LOYALTY }
                            when {
                                hasLoyaltyTab -> {
                                    // Only the view's tab is changed here; the category field is
                                    // not assigned.
                                    view?.selectTab(findCategoryPosition(RateCategory.LOYALTY))
                                    toggleLoyaltyPaymentMethod(isChecked)
                                }
                                categories.isNotEmpty() -> {
                                    view?.showNoPointsRatesAvailable()
                                    togglePaymentMethod(false)
                                }
                            }
                        }
                        else -> { paymentMethod = RoomDisplayPaymentMethod.CASH }
                    }
                }
            }
        }
    }

    // The category with the lowest starting price, or STANDARD when there is none.
    private fun getDefaultCategory(categories: List<CategoryTabViewModel>): RateCategory =
        categories.minByOrNull { it.priceFrom }?.category ?: RateCategory.STANDARD

    /**
     * A category with no tab maps to position 0.
     */
    private fun findCategoryPosition(category: RateCategory): Int =
        categories.indexOfFirst { it.category == category }.coerceAtLeast(0)

    private fun toggleLoyaltyPaymentMethod(checked: Boolean) {
        // Each paymentMethod write triggers a reload through its observer.
        paymentMethod = if (checked) RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS else RoomDisplayPaymentMethod.ALL

        if (checked) {
            val rooms = roomViewModels
            val nonCashRooms = rooms.filter { !it.isCashRoom }
            // Expands the rate list of every room that is not cash-only. When there is none, the
            // method reverts to ALL, turns points off and explains why.
            nonCashRooms.forEach { onClickSeeMoreRates(it.code, it.alternateCode) }
            when {
                nonCashRooms.isEmpty() -> {
                    paymentMethod = RoomDisplayPaymentMethod.ALL
                    togglePaymentMethod(false)
                    view?.showNoPointsRatesAvailable()
                }
            }
        }
    }

    /**
     * The member extension below compiles to the same JVM signature, so this method needs a
     * different JVM name.
     */
    @JvmName("renderException")
    internal fun render(domainException: DomainException) = domainException.render()

    fun applyRateFilters(rateFilters: RateFilters) {
        // Goes through the setter, so the filter dot and the payment toggle update.
        this.rateFilters = rateFilters
    }

    internal fun DomainException.render() =
        when {
            // Room-closed and rate-unavailable problems get their own messages, and every other
            // error gets the generic alert.
            isApiProblem(ApiProblem.ROOM_CLOSED) -> view?.showRoomClosedError()
            isApiProblem(ApiProblem.RATE_UNAVAILABLE_FOR_BOOKING) ->
                view?.showRateUnavailableForBookingError()
            else -> {
                view?.showServiceAlertError(this)
            }
        }

    private fun getAdapterSettings() {
        // Launched separately; the list setup waits for both the settings and the hotel request.
        launch {
            settingsService.getSettingsPreference().inlineFlatMap { settingsPreferences ->
                view?.setUpListView(!settingsPreferences.isCurrentlyInUK, settingsPreferences.isTaxIncluded, getShowTooltip())
                // Returning Right keeps the chain successful. When view is null, the list
                // setup is skipped.
                Either.Right(Unit)
            }
        }
    }

    fun navigateToHotelMap() {
        router.navigateToHotelMap(hotelCode)
    }

    fun openLocationAutocomplete() {
        _navigateToDestination.value = searchPreferences
    }

    fun openOccupancy() {
        _navigateToOccupancy.value = searchPreferences
    }

    fun openCalendar() {
        _navigateToCalendar.value = searchPreferences
    }

    fun openSpecialRates() {
        _navigateToSpecialRates.value = searchPreferences
    }

    /**
     * Filters are reset after saving, which can start the toggle handler when points were on. The
     * old points flag is then passed on so the reload keeps it.
     */
    fun reloadSearch(preferences: SearchPreferences) {
        launch {
            service.saveSearchPreferences(preferences)

            val isPointsEnabled = rateFilters.points
            rateFilters = RateFilters()

            viewReady(isPointsEnabled)
        }
    }

    /**
     * Rates pass the category and tier check, the search-match check, the payment and user
     * filters, then roomIdMatcher for this room. A null alternate id is passed as empty.
     */
    private fun getRatesByRoomId(roomId: String, alternateId: String?, category: RateCategory, paymentMethod: RoomDisplayPaymentMethod): List<RateViewModel> {
        return rates
            .filter {
                it.shouldShowForCategory(isUserTier(), category)
            }
            // A lowest-rate search keeps every rate, otherwise only the ones matching the search
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .applyRateFilters(paymentMethod, rateFilters)
            .asSequence()
            .filter { rate ->
                roomIdMatcher(roomId, alternateId.orEmpty())(rate)
            }
            .map { rate ->
                RateViewModel(rate,
                    rateSearchType.id,
                    exchangeRate,
                    rates.getLowestLoyaltyRateId(),
                    searchPreferences.hasVoucher,
                    freeUpgradeVipBreakfast = freeUpgradeVipBreakfast
                )
            }
            .toList()
    }

    /**
     * One tab per distinct category after the tier change, ordered by enum position. distinctBy
     * keeps the first rate of each category, so that rate's average price becomes the tab price.
     * Every kept rate needs an average price.
     */
    private fun createCategories(paymentMethod: RoomDisplayPaymentMethod, rateFilters: RateFilters): List<CategoryTabViewModel> {
        return rates
            .filter { CategoryEntity.entries.any { category: CategoryEntity ->
                    it.shouldShowForCategory(isUserTier(), RateCategory.get(category.name)) } }
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .applyRateFilters(paymentMethod, rateFilters)
            .asSequence()
            .filter { rate ->
                rooms.any(rate::isForRoom)
            }
            .map { it.changeCategoryIfTierDiscount(isUserTier()) }
            .distinctBy { rate -> rate.category.name }
            .sortedBy { it.category.ordinal }
            .map { rate ->
                CategoryTabViewModel(rate.category, rate.averagePrice!!.convertPriceNullable(exchangeRate))
            }
            .toList()
    }

    /**
     * Same category, search and room checks as the tabs, but without the payment and user filters
     * or the tier category change.
     */
    fun getRates(): List<Rate> {
        return rates
            .filter { CategoryEntity.entries.any { category -> it.shouldShowForCategory(isUserTier(), RateCategory.get(category.name)) } }
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .filter { rate -> rooms.any(rate::isForRoom) }
    }

    private fun togglePaymentMethod(isChecked: Boolean) {

        // Assigns only on a change, so an equal value does not rerun the setter's reload.
        if(isChecked != rateFilters.points){
            rateFilters = rateFilters.copy(points = isChecked)
        }
    }

    /**
     * Each enabled filter requires the room to have that flag. Example: breakfast on and
     * accessible off keeps only rooms with breakfast.
     */
    private fun applyRoomsRateFilters(
        roomViewModels: List<RoomViewModel>,
        paymentMethod: RoomDisplayPaymentMethod,
        rateFilters: RateFilters
    ): List<RoomViewModel> {
        return roomViewModels.filterByPaymentMethodRoomViewModel(paymentMethod)
            .filter { !rateFilters.accessible || it.accessible }
            .filter { !rateFilters.freeCancellation || it.freeCancellation }
            .filter { !rateFilters.breakFast || it.breakFast }
    }

    fun openCategoryGallery() {
        val args = GalleryArgs(hotelCode = hotelCode)
        router.navigateToCompose(GalleryDestination(args))
    }

    /**
     * Same rule on rates. Both filter forms drop a rate only when the filter is on and the rate
     * lacks the feature.
     */
    private fun List<Rate>.applyRateFilters(
        paymentMethod: RoomDisplayPaymentMethod,
        rateFilters: RateFilters
    ): List<Rate> = this
        .filterByPaymentMethodRate(paymentMethod)
        .filter { !rateFilters.accessible || it.accessible }
        .filter { !(rateFilters.freeCancellation && !it.hasFreeCancellation) }
        .filter { !(rateFilters.breakFast && !it.breakfastIncluded) }

    override fun openDeepLinkOrWebView(link: String) {
        launch {
            // Falls back to the in-app web view when no deep link handles the link.
            if (!deepLinkWithStackRouter.navigateWithLink(link)) {
                router.navigateToCommonWebViewActivity(link)
            }
        }
    }

    fun openExternalBooking() {
        launch {
            // Hotel and URL failures are both rendered, and the loading dialog is hidden
            // afterwards.
            view?.showLoadingDialog()
            // The booking URL is only requested once the hotel has been loaded.
            service.getHotel(hotelCode).inlineFlatMap { hotel: Hotel ->
                externalBookingService.getExternalBookingUrl(hotel.code)
                    .fold({ error -> (error as? DomainException)?.let { render(it) } }, { url -> openDeepLinkOrWebView(url) })
                Either.Right(hotel)
            }.errorOrNull()?.let { render(it) }
            view?.hideLoadingDialog()
        }
    }

    private fun createDeeplink(): String {
        val paramsForDeeplink = searchPreferences.getParamsForDeeplink()
        // The language falls back to en-us when the settings read fails. The query comes from the
        // search preferences.
        val languageWithoutApp = settingsService.getSettingsPreference().getOrNull()?.languageWithoutApp() ?: "en-us"
        return "https://www.hotels.example/$languageWithoutApp/booking/room-display?$paramsForDeeplink"
    }

    fun shareScreenShot(view: Uri, text: String) {
        router.shareTextAndUri(view, text)
    }

    /**
     * hasAwardNight comes from canRedeemFreeNight. Null points are already turned into 0 by the
     * caller.
     */
    data class RedeemPointsMessage(val hasAwardNight: Boolean, val firstName: String, val points: Int)

}
