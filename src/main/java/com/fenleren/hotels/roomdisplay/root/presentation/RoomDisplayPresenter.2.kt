package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.airship.RhgCartAbandonment
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.getBookingFunnelMessages
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.resultspage.root.domain.FiltersService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.model.ShareRDUIModel
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.HotelViewModel
import com.fenleren.hotels.searchbar.history.SearchHistoryService
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import kotlinx.coroutines.launch

class RoomDisplayPresenter(
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val filtersService: FiltersService,
    private val service: RoomDisplayService,
    private val hotelCode: String,
    private val tagManager: TagManager,
    private val analyticsManager: AnalyticsManager,
    private val searchHistoryService: SearchHistoryService,
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    /**
     * Read by the rates.isNotEmpty() check in viewReady, so it must be assigned before that check
     * runs or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var rates: List<Rate>
    private var isLogged = false
    /**
     * Used by renderHeader and by the cart abandonment event, so it must be assigned before
     * viewReady reaches renderHeader.
     */
    private lateinit var searchPreferences: SearchPreferences
    private var isHotelTier: Boolean = false
    private var upsellingHotelData: UpsellingHotelData? = null

    fun viewReady(shouldKeepPoints: Boolean) {
        launch {
            tagManager.trackAirshipScreen(ScreenName.SCREENROOMDISPLAY.title)
            getAdapterSettings()
            launch { loadBanners() }
            analyticsManager.trackRoomDisplay(hotelCode)
            view?.showLoadingDialog()
            isLogged = service.isUserLogged()
            updateSearchPreferences()
            view?.renderHeader(searchPreferences)
            searchPreferences.destinationHistorySearch?.let { searchHistoryService.updateHistory(it) }

            val hotel = getHotel()
            hotel?.let {
                service.clearInMemoryUpsellingHotelData()
                // Copying keeps the earlier data's other fields and swaps in the new hotel; the
                // first load builds a fresh instance.
                upsellingHotelData = upsellingHotelData?.copy(it) ?: UpsellingHotelData(it)
                upsellingHotelData?.let { data -> service.setInMemoryUpsellingHotelData(data) }
                if (searchPreferences.destination != null) {
                    setShareRDModel(ShareRDUIModel(it.name, createDeeplink()))
                }
            }

            if (rates.isNotEmpty()) {
                sendCartAbandonmentEvent(hotel?.name, rates)
            }

            // Null points count as 0.
            getCustomerAccountInteractor.execute(Unit).getOrNull()?.let { customerAccount ->
                if (canRedeemPointsAndCash(customerAccount.points ?: 0)) {
                    loadRedeemPointsMessage(customerAccount)
                }
            }

            getCurrency()
            // A null isExternal counts as not external.
            loadViews(hotel?.isExternal == true)
            getPaymentMethod(shouldKeepPoints)
            view?.hideLoadingDialog()
            trackDataLayers(roomViewModels)
        }
    }

    // Reports the highest positive discount among discounted rates and whether any rate is app-only
    private suspend fun sendCartAbandonmentEvent(hotelName: String?, rates: List<Rate>) {
        val firstName = getCustomerAccountInteractor.execute(Unit).getOrNull()?.firstName?.initCap()

        // Rates with a null average price drop out at the filter. Discounts of 10 and 0 give 10.
        // All zero, or no discounted rates, give null.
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
        // Any error half of the result is ignored; null preferences count as not cash and points.
        val preferences: FiltersPreferences? = filtersService.getFilterPreferences().component2()
        val isCashAndPoints = preferences?.paymentMethod?.isCashAndPoints == true
        // Points mode is kept when the caller asks, even if the filter says otherwise.
        togglePaymentMethod(isCashAndPoints || shouldKeepPoints)
    }

    private suspend fun getHotel(): Hotel? {
        // Either half may be null; the hotel is handled before any exception is rendered.
        val (exception, hotel) = service.getHotel(hotelCode)

        hotel?.let {
            view?.let { view ->
                view.displayHotel(HotelViewModel(it, service.getGallery(hotelCode)))
            }

            it.notificationMessages
                ?.getBookingFunnelMessages()
                ?.takeIf { messages -> messages.isNotEmpty() }
                ?.let { messages -> view?.displayTemporaryMessages(messages, it.isExternal) }

            // Details load in a child coroutine, so availability does not wait for them.
            launch { loadHotelDetails() }

            isHotelTier = it.tierDiscount == true
            getAvailability(it)
        }

        exception?.render()

        return hotel
    }
}
