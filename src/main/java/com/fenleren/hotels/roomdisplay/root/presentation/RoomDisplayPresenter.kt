package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateNoAvailability
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.toViewModel
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.weak
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.external_booking.domain.ExternalBookingService
import com.fenleren.hotels.home.root.domain.GetLoyaltyCustomerInteractor
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.professional_rate.domain.ProfessionalRateService
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.model.ShareRDUIModel
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RoomDisplayPresenter(
    view: RoomDisplayView,
    private val currencyService: CurrencyService,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val settingsService: SettingsService,
    private val policyService: PrivacyPolicyService,
    private val filtersService: FiltersService,
    getLoyaltyCustomerInteractor: GetLoyaltyCustomerInteractor,
    private val service: RoomDisplayService,
    private val router: Router,
    private val hotelCode: String,
    private val fromSearchResult: Boolean,
    initialSearchPreferences: SearchPreferences? = null,
    specialRate: RateSearchType? = null,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val searchHistoryService: SearchHistoryService,
    private val quBitGuestCounterService: QuBitGuestCounterService,
    private val deepLinkWithStackRouter: DeepLinkRouter,
    private val professionalRateService: ProfessionalRateService,
    private val externalBookingService: ExternalBookingService
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    /**
     * Read as nullable everywhere, so calls on a missing view are skipped.
     */
    private val view by weak(view)
    private var rooms: List<Room> = emptyList()
    private var rates: List<Rate> = emptyList()
    private var rateNoAvailability: RateNoAvailability = RateNoAvailability.NO_AVAILABILITY
    private var exchangeRates: List<ExchangeRate> = emptyList()
    private var exchangeRate: ExchangeRate? = null
    /**
     * Preferences passed in win over stored ones and are written back in init.
     */
    private var searchPreferences = initialSearchPreferences ?: service.getSearchPreferences()
    private var categories: List<CategoryTabViewModel> = emptyList()
    private var itemRate: RateViewModel? = null

    private var isLogged: Boolean = false
    private var isHotelTier: Boolean = false

    /**
     * True only when the hotel has a tier and the user is logged in.
     */
    private val isUserTier: Boolean
        get() = isHotelTier && isLogged

    private var rateSearchType: RateSearchType = specialRate ?: RateSearchType.Lowest
    private var minLOSForHotel: Int = 0

    private val isMinLOSConditionMet: Boolean
        get() {
            // With minLOSForHotel at 0 this is always true; 2 nights against a minimum of 3 fails.
            return (searchPreferences.numberOfNights >= minLOSForHotel)
        }

    /**
     * A Lowest search counts as available even when no room has rate sections.
     */
    private val lowestOrRatesAvailable: Boolean
        get() = ratesAvailable || rateSearchType is RateSearchType.Lowest

    private val ratesAvailable: Boolean
        get() {
            // Rebuilds every room view model on each read.
            return roomViewModels.flatMap { it.rateSections }.isNotEmpty()
        }

    /**
     * Delegates.observable fires on every assignment, even when the value is unchanged, so each
     * set re-runs viewReady().
     */
    private var paymentMethod: RoomDisplayPaymentMethod by Delegates.observable(RoomDisplayPaymentMethod.getDefault()) { _, _, _ ->
        viewReady()
    }

    /**
     * categories is still the empty list at this point because it is declared above, so this is
     * the default for no categories.
     */
    private var category: RateCategory = getDefaultCategory(categories)

    private val currentCategoryPosition: Int
        get() = findCategoryPosition(category)

    private val numberOfRoomsLeftList: List<Int>
        get() = roomViewModels.map {
            it.numberOfRoomsLeft
        }

    /**
     * Rebuilt on every read, so each caller gets a fresh, freshly filtered list; rooms that map to
     * null are dropped before rateFilters are applied.
     */
    private val roomViewModels: List<RoomViewModel>
        get() = applyRoomsRateFilters(
            rooms.mapNotNull {
                toViewModel(
                    it,
                    getRatesByRoomId(it.code, it.alternateCode, category, paymentMethod),
                    exchangeRate
                )
            },
            paymentMethod,
            rateFilters
        )

    /**
     * Assigning the field before onPaymentTypeToggleChanged lets that call see the new filters; if
     * the view is gone the dot update is skipped.
     */
    var rateFilters: RateFilters = RateFilters()
        set(value) {
            view?.showFiltersDot(value.hasFilter)
            field = value
            onPaymentTypeToggleChanged(value.points)
        }

    val redeemPointsMessage = MutableLiveData<RedeemPointsMessage>()

    private var alternativeRateId: String? = null

    private var upsellingHotelData: UpsellingHotelData? = null
    private var freeUpgradeVipBreakfast: Boolean = false

    var shareRDModel: ShareRDUIModel? = null

    /**
     * A StateFlow keeps its last value and skips equal ones, so null means no pending navigation
     * and repeating the same value does not notify again.
     */
    private var _navigateToCheckout: MutableStateFlow<String?> = MutableStateFlow(null)
    val navigateToCheckout: StateFlow<String?> = _navigateToCheckout.asStateFlow()

    private var _navigateToCurrency: MutableStateFlow<Currency?> = MutableStateFlow(null)
    val navigateToCurrency: StateFlow<Currency?> = _navigateToCurrency.asStateFlow()

    private var _navigateToSpecialRates: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToSpecialRates: StateFlow<SearchPreferences?> = _navigateToSpecialRates.asStateFlow()

    private var _navigateToOccupancy: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToOccupancy: StateFlow<SearchPreferences?> = _navigateToOccupancy.asStateFlow()

    private var _navigateToDestination: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToDestination: StateFlow<SearchPreferences?> = _navigateToDestination.asStateFlow()

    private var _navigateToCalendar: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToCalendar: StateFlow<SearchPreferences?> = _navigateToCalendar.asStateFlow()

    init {
        // Stored so later service.getSearchPreferences() reads match this screen.
        if (initialSearchPreferences != null) {
            service.saveSearchPreferences(initialSearchPreferences)
        }
        // Observed on the constructor's view lifecycle owner, so updates stop with that lifecycle.
        val loyaltyCustomerLiveData = getLoyaltyCustomerInteractor.executeLiveData(Unit)
        // Reload the rooms whenever the loyalty customer changes
        loyaltyCustomerLiveData.observe(view.lifecycleOwner) { loyaltyCustomer ->
            if (loyaltyCustomer?.rewardsNumber != null) {
                // A member with a rewards number gets the payment toggle switched off before the
                // reload; viewReady still runs for every emission, including a null customer.
                togglePaymentMethod(isChecked = false)
            }
            viewReady()
        }
    }

}
