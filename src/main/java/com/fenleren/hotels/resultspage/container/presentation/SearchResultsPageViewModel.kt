/*
 * Drives a hotel search results screen. Creation starts the first load through the service, which
 * writes into hotelsList, and filteredHotels, currency, hotelsNearMe and adapterState are
 * recomputed from it through switchMap and map. A load first publishes the list flagged false,
 * then, unless dates are flexible, a fully loaded list flagged true. Navigation targets are
 * StateFlows that the view resets after acting on them, and domain errors go out once through
 * error. Analytics data layers are added while a view is tracked and removed right after it and on
 * each pause.
 */
package com.fenleren.hotels.resultspage.container.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent
import com.fenleren.hotels.airship.RhgSearchAbandonment
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.search.SearchAutocompleteEventData
import com.fenleren.hotels.common.analytics.search.SearchEventData
import com.fenleren.hotels.common.analytics.search.SearchFiltersEventData
import com.fenleren.hotels.common.analytics.search.SearchResultsEventData
import com.fenleren.hotels.common.analytics.search.view.ResultsPageNoResultsScreenEvent
import com.fenleren.hotels.common.analytics.search.view.ResultsPageWithResultsScreenEvent
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentEventData
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.isInternalProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.zipNotNull
import com.fenleren.hotels.data.api.content.response.MapProvider
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.resultspage.domain.HotelsWithMatchesSearch
import com.fenleren.hotels.resultspage.domain.NearPlace
import com.fenleren.hotels.resultspage.domain.PlacesNearPlace
import com.fenleren.hotels.resultspage.domain.ResultsListContainerService
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.ResultViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayContractData
import com.fenleren.hotels.searchbar.history.SearchHistoryService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements LifecycleObserver so that, once it is added to a lifecycle, removeDataLayers runs on
 * every ON_PAUSE.
 */
class SearchResultsPageViewModel(
    internal val service: ResultsListContainerService,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    internal val router: Router,
    internal val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    internal val searchHistoryService: SearchHistoryService,
    private val externalBookingService: ExternalBookingService,
    private val deepLinkWithStackRouter: DeepLinkRouter
) : ViewModel(), LifecycleObserver {

    /**
     * Set only while null, so every later loadContentForCurrentRegion call, including those from
     * loyalty changes, reuses the first fetched result and does not ask the service again.
     */
    private var originalList: HotelsWithMatchesSearch? = null
    /**
     * First is true only for the list returned by loadFullHotels. Assigning any value, even the
     * current one, re-runs the filteredHotels switchMap.
     */
    private val hotelsList = MutableLiveData<Pair<Boolean, List<ResultViewModel>>>()

    /**
     * Created on first access and seeded from the service's preferences at that moment.
     */
    val searchPreferences by lazy {
        MutableLiveData<SearchPreferences>(service.searchPreferences)
    }

    /**
     * Read once in init, so later settings changes are not reflected here.
     */
    val isRegionTaxIncluded: Boolean
    /**
     * The builder runs once the LiveData becomes active, which is after construction, so it can
     * use error even though error is declared further down. A place and an exception may both be
     * handled in one run. INCORRECT_DESTINATION_TYPE turns into a null emission instead of an
     * error.
     */
    private val placesNearPlace = liveData<PlacesNearPlace?> {
        val (exception, place) = service.getPlacesNearPlace()
        if (place != null) emit(place)
        if (exception != null) {
            if (exception.isInternalProblem(InternalProblem.INCORRECT_DESTINATION_TYPE)) emit(null)
            else error.value = exception
        }
    }
    /**
     * Also maps the null that placesNearPlace emits for INCORRECT_DESTINATION_TYPE.
     */
    val tooManyHotelsLiveData = placesNearPlace.map(tooManyHotelsMapper())

    // === STATE ===

    val loading = MutableLiveData<Boolean>()
    /**
     * LiveEvent hands each exception to observers once, so the same error is not shown again when
     * the view re-subscribes.
     */
    val error = LiveEvent<DomainException>()
    val matchesSearch = MutableLiveData<Boolean>()

    // === LIST ===

    val filteredHotels: LiveData<Pair<Boolean, List<ResultViewModel>>> =
        hotelsList.switchMap { liveData { loadFilteredHotels(it) } }
    /**
     * Starts a new currency load on every filteredHotels emission, which is twice per load when
     * dates are not flexible.
     */
    val currency: LiveData<Currency> = filteredHotels.switchMap { liveData { loadCurrency() } }
    /**
     * Only the list size is used, through calculateHotelsNearMe.
     */
    private val normalHotelsNearMe = filteredHotels.map { calculateHotelsNearMe(it.second) }
    /**
     * Fed only from normalHotelsNearMe. HotelsNearMeHandler receives this mediator, so it can set
     * the value.
     */
    val hotelsNearMe = MediatorLiveData<HotelsNearMe?>().apply {
        addSource(
            normalHotelsNearMe,
            hotelsNearMeUpdater()
        )
    }

    /**
     * Derives the distance-label flag from the same places result that tooManyHotelsLiveData uses.
     */
    private val hideDistanceLabel = placesNearPlace.map(hideDistanceLabelMapper())
    /**
     * Pairs the distance flag with the current filtered list and lets the service build the
     * adapter data from both.
     */
    val adapterState = hideDistanceLabel
        .zipNotNull(filteredHotels) { hideDistance, filteredHotels ->
            service.getSearchResultsAdapterData(hideDistance, filteredHotels)
        }

    // === NAVIGATION ===
    private val _navigateToCurrency = MutableStateFlow<Currency?>(null)
    /**
     * A StateFlow keeps its last value, so the view calls resetNavigateToCurrency after
     * navigating, or a new collector would navigate again.
     */
    val navigateToCurrency = _navigateToCurrency.asStateFlow()

    /**
     * StateFlow drops equal values, so a second true before resetNavigateToResultPage emits
     * nothing.
     */
    private val _navigateToResultPage = MutableStateFlow<Boolean>(false)
    val navigateToResultPage = _navigateToResultPage.asStateFlow()

    private val _navigateToRoomDisplay = MutableStateFlow<RoomDisplayContractData?>(null)
    val navigateToRoomDisplay = _navigateToRoomDisplay.asStateFlow()


    // ===== INITIALISATION =====

    init {
        // Must be assigned here because the val has no initializer.
        isRegionTaxIncluded = getCurrentSettings().isTaxIncluded
        // drop(1) skips the loyalty value current at creation, because the launch below does the
        // first load. Only later, distinct changes reload.
        service.loyaltyCustomer.distinctUntilChanged()
            .drop(1)
            .onEach {
                try {
                    // A DomainException stops the spinner and is published through error, as in
                    // the initial load.
                    loadContentForCurrentRegion()
                } catch (e: DomainException) {
                    loading.value = false
                    this@SearchResultsPageViewModel.error.value = e
                }
            }
            .launchIn(viewModelScope)

        // trackCurrentRegionView runs only when loadContentForCurrentRegion returns without
        // throwing.
        launch {
            // Domain errors from the initial load are reported through error
            try {
                loadContentForCurrentRegion()
                trackCurrentRegionView()
            } catch (e: DomainException) {
                loading.value = false
                this@SearchResultsPageViewModel.error.value = e
            }
        }
    }

    // === LOADERS ===

    internal fun getCurrentSearchOrLoad() =
        (searchPreferences.value ?: service.searchPreferences)!!

    private fun getCurrentSettings(): SettingsPreferences = service.settingsPreferences

    /**
     * Sets loading to false after the first publish, before the full hotel load, so the list shows
     * while prices are still loading.
     */
    internal suspend fun loadContentForCurrentRegion() {
        loading.value = true
        if (originalList == null) {
            originalList = service.getInitialHotels(getCurrentSearchOrLoad())
        }

        originalList?.let { sourceData ->
            matchesSearch.value = sourceData.matchesSearch
            // Publishes the unloaded list flagged false, which drives filteredHotels and
            // everything derived from it.
            hotelsList.value = false to sourceData.hotels
            loading.value = false
            // With flexible dates no full load happens, and the list stays flagged false.
            if (!getCurrentSearchOrLoad().flexibleDates) {
                val fulledHotels = service.loadFullHotels(sourceData.hotels, getCurrentSearchOrLoad())
                // The second publish runs the derived chain again, so currency and adapterState
                // recompute with the full data.
                hotelsList.value = true to fulledHotels
            }
        }
    }

    /**
     * Tracks a search abandonment event for the first hotel with an available rate.
     * */
    suspend fun sendSearchAbandonmentEvent(hotels: List<ResultViewModel>) {
        // Returns without tracking when no hotel has an available rate.
        val hotel = hotels.firstOrNull { it.rateIsAvailable }?.hotel ?: return
        // The name is null when the account lookup fails; otherwise it is passed through initCap.
        val userName = getCustomerAccountInteractor.execute(Unit).getOrNull()?.firstName?.initCap()
        RhgSearchAbandonment(
            firstName = userName,
            hotel = hotel,
            searchPreferences = service.searchPreferences
        ).track()
    }

    /**
     * Reads filteredHotels.value when the coroutine runs. If nothing has been emitted yet, it
     * falls back to an empty list and tracks the no-results screen.
     */
    private fun trackCurrentRegionView() {
        launch {
            val filteredHotels = filteredHotels.value?.second ?: listOf()
            val exchangeRates = service.getExchangeRates(filteredHotels)
            tagManager.addEventData(SearchResultsEventData(filteredHotels, exchangeRates))
            val emptyResults = filteredHotels.isEmpty()
            // Hotel codes are the ids sent to analyticsManager.
            val ids = filteredHotels.map { it.hotel.code }
            trackView(emptyResults, ids)
        }
    }

    /**
     * The data layers are added, the screen event is tracked, and the layers are removed at the
     * end, so they exist only during this tracking.
     */
    private fun trackView(emptyResults: Boolean, ids: List<String>) {
        val filters = service.filters
        val searchPreferences = service.searchPreferences
        analyticsManager.trackSearchResults(ids)
        with(tagManager) {
            // The scroll percentage starts at 0 for a fresh results view.
            addEventData(ScreenPercentEventData(0))
            addEventData(
                BookingPreferencesEventData(
                    searchPreferences,
                    searchPreferences.numberOfNights,
                    BookingStep.SEARCH_RESULTS
                )
                    .plus(
                        BookingRateTypeEventData(
                            searchPreferences.specialRate,
                            searchPreferences.voucherCode
                        )
                    )
            )
            addEventData(
                SearchEventData(searchPreferences)
                    .plus(SearchFiltersEventData(filters))
            )
            // The screen event and the autocomplete data are chosen by the same emptyResults flag.
            track(
                create(if (emptyResults) ResultsPageNoResultsScreenEvent else ResultsPageWithResultsScreenEvent),
                SearchAutocompleteEventData(searchPreferences.autocompleteSearch)
            )
            // The Airship screen name follows the same rule: no results picks
            // SCREENRESULTPAGENORESULTS, otherwise SCREENRESULTPAGERESULTS.
            tagManager.trackAirshipScreen(if (emptyResults) ScreenName.SCREENRESULTPAGENORESULTS.title else ScreenName.SCREENRESULTPAGERESULTS.title)
        }
        // Clears the layers added above right after tracking.
        removeDataLayers()
    }

    /**
     * Also runs on pause, removing the same four layers as after trackView.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeDataLayers() = with(tagManager) {
        removeBookingDataLayer()
        removeSearchDataLayer()
        removeScreenPercentDataLayer()
        removeSearchAutocompleteDataLayer()
    }

    /**
     * Destination wins over coordinate. For example, 12 hotels with a destination set give
     * DestinationHotelNearMe(12), and with neither set the result is null.
     */
    private fun <T> calculateHotelsNearMe(fullyLoadedList: List<T>): HotelsNearMe? {
        val searchPreferences = service.searchPreferences

        return if (searchPreferences.destination != null) {
            DestinationHotelNearMe(fullyLoadedList.size)
        } else if (searchPreferences.coordinate != null) {
            CoordinateHotelNearMe(fullyLoadedList.size)
        } else {
            null
        }
    }

    fun getFilterState() = service.filters.isFilterApplied

    // === METHODS ===

    fun onFiltersUpdated() {
        launch {
            hotelsList.value = hotelsList.value
        }
    }

    fun onCurrencyUpdated() {
        launch {
            try {
                // Same re-trigger as onFiltersUpdated. currency depends on filteredHotels, so it
                // reloads as well.
                hotelsList.value = hotelsList.value
            } catch (e: DomainException) {
                error.value = e
            }
        }
    }

    fun onCurrencyClicked() {
        launch {
            // A failed currency lookup is dropped, and no navigation is emitted.
            runCatching {
                _navigateToCurrency.value = service.getCurrency()
            }
        }
    }

    fun openRoomDisplayForRate(hotel: ResultViewModel) {
        // false is passed to updateFiltersWithDestination as goForSeeAllRatesScreen.
        goToHotel(hotel, false)
    }

    fun openSeeAllRates(hotel: ResultViewModel) {
        // true asks updateFiltersWithDestination to prepare the see-all-rates screen.
        goToHotel(hotel, true)
    }

    /**
     * loading covers the URL request. fold sends a DomainException to ExternalBookingErrorHandler
     * and a URL to ExternalBookingUrlHandler, and the spinner is cleared after either.
     */
    fun openExternalBooking(model: ResultViewModel) {
        launch {
            loading.value = true
            externalBookingService.getExternalBookingUrl(model.hotel.code)
                .fold(::externalBookingError, ::externalBookingUrl)
            loading.value = false
        }
    }

    fun openVirtualTour(image: ExternalImage) {
        router.navigateToGalleryInteractive(url = image.url)
    }

    /**
     * Navigation is emitted only after the filters are updated. A failure is swallowed and leaves
     * navigateToRoomDisplay unchanged.
     */
    private fun goToHotel(hotel: ResultViewModel, goForSeeAllRatesScreen: Boolean) {
        launch {
            runCatching {
                service.updateFiltersWithDestination(hotel, goForSeeAllRatesScreen)
            }.onSuccess {
                _navigateToRoomDisplay.value =
                    RoomDisplayContractData(hotel.hotel.code, searchType = hotel.searchType)
            }
        }
    }

    fun openCheckAvailabilityAppropiateCalendar(resultViewModel: ResultViewModel) {
        launch {
            openAppropriateCalendar(resultViewModel)
        }
    }

    fun openPriceCalendar(resultViewModel: ResultViewModel) {
        // The saver flag chooses both isSaver and the origin, CALENDAR_SAVER_SR or CALENDAR_SR.
        val isSaverPromoCode = resultViewModel.searchType.isSaverPromoCode
        // If updating the destination throws, the price calendar does not open.
        runCatching {
            service.updateSearchPreferencesDestination(resultViewModel)
        }.onSuccess {
            router.navigateToPriceCalendar(
                isSaver = isSaverPromoCode,
                usePoints = service.filters.paymentMethod.isCashAndPoints,
                origin = if (isSaverPromoCode) AvailabilityOrigin.CALENDAR_SAVER_SR else AvailabilityOrigin.CALENDAR_SR
            )
        }
    }

    /**
     * Only FUTURE and PRE_BOOKING act. A null status or code, or any other code, does nothing.
     */
    fun onSpecialHotelStatusClicked(resultsViewModel: ResultViewModel) {
        resultsViewModel.hotel.hotelStatus?.code?.let {
            when (it) {
                HotelStatusCode.FUTURE -> router.navigateToOverview(resultsViewModel.hotel.code)
                HotelStatusCode.PRE_BOOKING -> navigateToPreBookingSmartCalendar(resultsViewModel)
                else -> Unit
            }
        }
    }

    fun openHotelOverview(resultsViewModel: ResultViewModel) {
        // Not wrapped in runCatching, so an exception here reaches the caller and skips
        // navigation.
        service.updateSearchPreferencesDestination(resultsViewModel)
        router.navigateToOverview(hotelCode = resultsViewModel.hotel.code)
    }

    fun openCategoryGallery(resultsViewModel: ResultViewModel) {
        router.navigateToCompose(
            destination = GalleryDestination(
                args = GalleryArgs(
                    hotelCode = resultsViewModel.hotel.code,
                    fromRoomDisplay = false
                )
            )
        )
    }

    /**
     * Builds a one-night stay starting on the upcoming date: for a date D, check-in is D and
     * check-out is D plus one day. Nothing happens if that date is null.
     */
    private fun navigateToPreBookingSmartCalendar(resultsViewModel: ResultViewModel) {
        resultsViewModel.hotel.upcoming?.date?.let {
            val searchPreferences = service.searchPreferences.copy(
                checkInDate = it,
                checkOutDate = it.plusDays(1)
            )
            router.navigateToSmartCalendar(
                calendarDto = SmartCalendarDto(
                    searchPreferences = searchPreferences,
                    hotelCode = resultsViewModel.hotel.code,
                    origin = AvailabilityOrigin.DATES_SR,
                    statusCode = resultsViewModel.hotel.hotelStatus!!.code
                )
            )
        }
    }

    fun getMapProvider(): MapProvider {
        return try {
            // Any Throwable, such as an unknown provider value, falls back to GOOGLE.
            MapProvider.from(service.settingsPreferences.mapProvider)
        } catch (e: Throwable) {
            MapProvider.GOOGLE
        }
    }

    fun updateDestination(singlePlaceNearPlaceResponse: NearPlace) {
        launch {
            service.updateSearchPreferencesDestination(singlePlaceNearPlaceResponse)
            // Set only after the destination update finishes, so the new results page sees the
            // updated preferences.
            _navigateToResultPage.value = true
        }
    }

    fun reloadSearch(preferences: SearchPreferences? = null) {
        launch {
            // A null preferences argument, the default, is passed on to ReloadSearchBlock as is.
            reloadSearchPreferences(preferences)
        }
    }

    fun saveCurrentPreferences() {
        // Saves nothing when the LiveData holds no value.
        searchPreferences.value?.let { service.saveSearchPreferences(it) }
    }

    fun resetFilters() {
        service.resetFilters()
    }

    fun updateSearchHistory(searchPreferences: SearchPreferences) {
        launch {
            saveSearchHistory(searchPreferences)
        }
    }

    fun openDeepLinkOrWebView(url: String) {
        launch {
            // Falls back to the common web view only when the deep link router reports failure.
            val isSuccessfulDeeplinkNavigation = deepLinkWithStackRouter.navigateWithLink(url)
            if (isSuccessfulDeeplinkNavigation.not()) {
                router.navigateToCommonWebViewActivity(url = url)
            }
        }
    }

    fun resetNavigateToCurrency() {
        _navigateToCurrency.value = null
    }

    fun resetNavigateToResultPage() {
        _navigateToResultPage.value = false
    }

    fun resetNavigateToRoomDisplay() {
        _navigateToRoomDisplay.value = null
    }

    // The work of these steps sits in the presentation blocks beside this view model.
    private fun tooManyHotelsMapper() = TooManyHotelsPlacesMapper
    /**
     * Returns the shared predicate object used by hideDistanceLabel.
     */
    private fun hideDistanceLabelMapper() = HideDistanceLabelPredicate
    /**
     * Called once, while hotelsNearMe is built, with that mediator as receiver.
     */
    private fun MediatorLiveData<HotelsNearMe?>.hotelsNearMeUpdater() = HotelsNearMeHandler(this)
    /**
     * A new block is built for each hotelsList emission. It gets the pair, which may be null, and
     * this view model, and emits into the given LiveDataScope.
     */
    private suspend fun LiveDataScope<Pair<Boolean, List<ResultViewModel>>>.loadFilteredHotels(
        hotels: Pair<Boolean, List<ResultViewModel>>?
    ) = FilteredHotelsLiveDataBlock(hotels, this@SearchResultsPageViewModel)(this)
    /**
     * Built afresh for each filteredHotels emission and emits into the currency LiveData scope.
     */
    private suspend fun LiveDataScope<Currency>.loadCurrency() = CurrencyLiveDataBlock(this@SearchResultsPageViewModel)(this)
    /**
     * A new handler is built per failed external booking lookup.
     */
    private fun externalBookingError(error: DomainException) = ExternalBookingErrorHandler(this)(error)
    private fun externalBookingUrl(url: String) = ExternalBookingUrlHandler(this)(url)
    /**
     * Runs without suspending, although it is called from a coroutine in
     * openCheckAvailabilityAppropiateCalendar.
     */
    private fun openAppropriateCalendar(resultViewModel: ResultViewModel) = CheckAvailabilityCalendarBlock(resultViewModel, this)()
    /**
     * Suspends until ReloadSearchBlock finishes, inside the coroutine started by reloadSearch.
     */
    private suspend fun reloadSearchPreferences(preferences: SearchPreferences?) = ReloadSearchBlock(preferences, this)()
}
