/*
 * Drives the hotel search bar screen by holding the current SearchPreferences, rendering them to
 * the view and enabling the search button from the destination and promo-code state. On search it
 * optionally validates the promo code, saves preferences, promo code and history, then routes to
 * the results list or room display depending on the destination type and hotel status. The
 * navigateExits flag records that a destination search has completed, and it changes how loading,
 * back navigation and preference updates behave. Coroutine work goes through launch, and every
 * view call is skipped while view is null.
 */
package com.fenleren.hotels.searchbar.root.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.TealiumEventsTitle
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.crowd.domain.CrowdService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.searchbar.root.MyBookingsArgs
import com.fenleren.hotels.searchbar.root.domain.SearchBarService

import java.util.Locale

import org.funktionale.either.Either

class SearchBarPresenter(override var view: SearchBarView?,
                         private val router: Router,
                         private val destinationFrom: Destination?,
                         private val myBookingsArgs: MyBookingsArgs?,
                         private val tagManager: TagManager,
                         private val service: SearchBarService,
                         private val historyService: SearchHistoryService,
                         private val crowdService: CrowdService)
    : ViewModel(), ViewPresenter<SearchBarView> {


    /**
     * Set true only after getHotelDestination handles a non-null destination, not on the near-me
     * path, and never reset to false here.
     */
    private var navigateExits = false
    var searchPreferences: SearchPreferences = initialPreferences()

    /**
     * Loads user points asynchronously, then clears the crowd cache and tracks the screen without
     * waiting for the points.
     */
    override fun start() {
        launch {
            view?.setUserPoint(service.getUserPoints())
        }
        crowdService.cleanCrowdCache()
        trackScreen()
    }

    fun loadSearchBar() {
        // After a completed destination search, edited preferences are discarded and rebuilt from
        // the initial ones before rendering.
        if (navigateExits) {
            searchPreferences = initialPreferences()
        }
        renderSearchBar(searchPreferences)
    }

    /**
     * Service defaults for the my-bookings args and origin destination, with the travel agent code
     * applied on top.
     */
    private fun initialPreferences() =
            service.getInitialPreferences(myBookingsArgs, destinationFrom).useTravelAgentCode()

    private fun trackScreen() {
        // The search data layer is removed before the screen layer is added and the view is
        // tracked.
        tagManager.removeSearchDataLayer()
        tagManager.addScreenDataLayer(ScreenName.SCREENSEARCH.title,
                ScreenCategory.CATEGORYSEARCH.title)
        tagManager.trackView(ScreenName.SCREENSEARCH.title)
    }


    private fun renderSearchBar(preferences: SearchPreferences) {
        view?.render(preferences)
        view?.displaySpecialRate(preferences.specialRate, preferences.hasVoucher)
        checkPromotionalCode(preferences.specialRate)
        // Must run after render, because isValidCode asks the view whether the promo field is
        // visible.
        toggleSearchButtonVisibility()
    }

    private fun checkPromotionalCode(rateSearchType: RateSearchType) {
        if (rateSearchType.hasRateCode)
            view?.displayPromotionalCode(rateSearchType.castedRateCode ?: "")
        else view?.resetPromotionalCode()
    }

    fun setPromoCode(code: String) {
        // Trimming means a code of spaces becomes empty, which counts as invalid while the field
        // is visible.
        searchPreferences = searchPreferences.copy(promotionalCode = code.trim())
        toggleSearchButtonVisibility()
    }

    private fun toggleSearchButtonVisibility() {
        view?.toggleSearchButton(searchPreferences.hasDestinationOrLocation && shouldEnabledButton())
    }

    /**
     * Returns null when there is no code, the promo field is hidden or the view is null, and
     * otherwise whether the code is non-empty. For example, code "ab" with the field visible gives
     * true, so the button is enabled and the code is validated. Empty code with the field visible
     * gives false, so the button is disabled. A hidden field gives null: the button is enabled and
     * the code is cleared on search.
     */
    private fun isValidCode(): Boolean? =
            searchPreferences.promotionalCode?.takeIf {
                view?.isPromotionalCodeVisible() ?: false
            }?.isNotEmpty()

    /**
     * Null means enabled here but means no validation in shouldValidatePromoCode.
     */
    private fun shouldEnabledButton(): Boolean = isValidCode() ?: true
    private fun shouldValidatePromoCode(): Boolean = isValidCode() ?: false


    fun onSearchClicked() {
        launch {
            view?.apply {
                showLoadingDialog()
                // Filters are reset and payment updated with the view's selected price type before
                // any promo check.
                service.resetFiltersAndUpdatePayment(getSelectedPriceType())
                /// VALIDATE PROMO CODE
                if (!shouldValidatePromoCode()) {
                    // Without validation the code is dropped so it is not saved with the
                    // preferences.
                    searchPreferences = searchPreferences.copy(promotionalCode = null)
                    validateDestination()
                } else {
                    val currentPreferences = searchPreferences
                    // Locale.ROOT keeps the uppercasing independent of the device locale.
                    searchPreferences = currentPreferences.copy(
                            promotionalCode = searchPreferences.promotionalCode?.uppercase(Locale.ROOT))
                    // Only the error side of the Either is used. On error nothing is saved, and
                    // the preferences keep the uppercased code.
                    val (error, _) = service.validatePromoCode(searchPreferences)
                    if (error != null) {
                        render(error)
                        hideLoadingDialog()
                    } else validateDestination()
                }
            }
        }
    }

    private suspend fun validateDestination() {
        searchPreferences = searchPreferences.copy(isBackFromRoomDisplay = false,
                isBackFromResultList = false, isAnOfferSearch = false)
        savePromoCode()
        service.savePreferences(searchPreferences)
        // With a destination, history is saved and routing follows its type. Without one, the
        // search goes straight to the results page.
        searchPreferences.destination?.let {
            historyService.saveHistory(DestinationHistorySearch(it, searchPreferences))
            getHotelDestination(searchPreferences)
        } ?: getHotelNearMe()
    }

    private suspend fun savePromoCode() {
        service.savePromoCode(searchPreferences)
    }

    private fun getHotelNearMe() {
        view?.hideLoadingDialog()
        router.navigateToResultsPage()
    }

    private suspend fun getHotelDestination(preferences: SearchPreferences) {
        preferences.destination?.let {
            // CITY/PLACE and POI/AIRPORT look up hotels through different service calls. Other
            // types do nothing but still reach the lines below.
            when (it.type) {
                DestinationType.HOTEL -> navigate(it.status, it.code)
                DestinationType.CITY, DestinationType.PLACE -> getDestinations(it, service::getHotelDestinations)
                DestinationType.POI, DestinationType.AIRPORT ->
                    getDestinations(it, service::getHotelDestinationsByPoi)
                else -> Unit
            }
        } ?: return
        // Reached for every non-null destination, even after a lookup error, so the loading dialog
        // is hidden here for all those paths.
        navigateExits = true
        view?.hideLoadingDialog()
    }

    private suspend fun getDestinations(destination: Destination,
                                        func: suspend (code: String) -> Either<DomainException, List<HotelDestination>>) {
        // When hasOneHotel is false, no lookup is made and the results page opens.
        if (!destination.hasOneHotel())
            router.navigateToResultsPage()
        else {
            val (error, hotelDestinations) = func(destination.code)

            hotelDestinations?.let {
                // Only the first returned hotel decides navigation.
                navigate(it.first().hotelStatus?.code, it.first().code)
            }

            error?.run {
                render(this)
            }
        }
    }

    private fun navigate(hotelStatusCode: HotelStatusCode?, hotelCode: String) {
        // FUTURE hotels go to the results list. Any other status, including null, opens room
        // display with the current special rate.
        if (hotelStatusCode == HotelStatusCode.FUTURE) {
            router.navigateToResultsPage()
        } else {
            router.navigateToRoomDisplay(hotelCode,
                    searchType = searchPreferences.specialRate)
        }
    }

    fun onButtonBackClicked() {
        launch {
            // After a completed search, and when not opened from my bookings, back goes home.
            // Otherwise the current preferences are saved with flags cleared and the screen
            // closes.
            if (navigateExits && myBookingsArgs == null) {
                // Back from another page: the saved preferences are reset
                if (searchPreferences.isBackFromOtherPage)
                    service.savePreferences(SearchPreferences())
                router.navigateToHome()
            } else {
                service.savePreferences(searchPreferences.copy(isBackFromRoomDisplay = false,
                        isBackFromResultList = false, isAnOfferSearch = false))
                router.close()
            }
        }
    }

    fun render(error: DomainException) {
        when {
            // Internal server errors get a dedicated dialog, and all other errors get the generic
            // alert.
            error.isHttpCodeInternalServerError() -> view?.showInternalServerErrorDialog()
            else -> view?.showServiceAlertError(error)
        }
    }

    fun onSearchPreferencesUpdated(preferences: SearchPreferences) {
        launch {
            // Incoming preferences are persisted right away only after a completed search. Before
            // that they stay in memory until the next search saves them.
            searchPreferences = preferences.useTravelAgentCode()
            if (navigateExits)
                service.savePreferences(searchPreferences)
            tagManager.trackEvent(TealiumEventsTitle.IS_MODIFIED_SEARCH.title)
        }
    }

    fun updateFlexibleDates(checked: Boolean) {
        searchPreferences = searchPreferences.copy(flexibleDates = checked)
        // Only render is called, so the promo field and search button are not refreshed as in
        // renderSearchBar.
        view?.render(searchPreferences)
    }
}
