/*
 * Drives a hotel price-calendar screen from one mutable search request. The selected dates,
 * booking summary, monthly price states and footer are all derived from searchParams, so each
 * update method only replaces the request and the derived LiveData recompute. The request is
 * loaded asynchronously from the service, and updates that copy the current value do nothing until
 * it arrives. Moves to occupancy, special rates and promotional code are exposed as nullable
 * StateFlows that the screen clears through the matching reset method after handling them.
 */
package com.fenleren.hotels.overview.view.priceCalendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.previousAndCurrentValue
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRequest
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarService
import com.fenleren.hotels.overview.view.priceCalendar.presentation.PriceCalendarFooterViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.funktionale.either.Either
import org.threeten.bp.LocalDate

internal class PriceCalendarViewModel(
    private val router: Router,
    private val labelManager: LabelManager,
    val service: PriceCalendarService,
    val saver: Boolean,
    val origin: AvailabilityOrigin,
    usePoints: Boolean,
) : ViewModel() {

    /**
     * Holds null until getInitialRequest returns. The safe-call copy in each update method turns
     * calls made before then into no-ops.
     */
    private val searchParams = MutableLiveData<PriceCalendarRequest>().also {
        viewModelScope.launch {
            it.value = service.getInitialRequest(saver, usePoints, origin)
        }
    }

    /**
     * Emits a pair only when both values are set. For example, a start date with null nights gives
     * null.
     */
    val dates = searchParams.map { request ->
        request.startSelectDate?.let { selectedDate ->
            request.nights?.let { nightStay -> selectedDate to nightStay }
        }
    }

    /**
     * switchMap drops the result of a superseded request. Pairing the summary with its own request
     * lets bookNow check the date of the request that produced it.
     */
    private val summary = searchParams.switchMap {
        liveData(viewModelScope.coroutineContext) {
            emit(it to service.getSummary(it))
        }
    }

    /**
     * Every new request switches to a fresh liveData block, which first emits Loading and then one
     * combined price state.
     */
    val datePrices = searchParams.previousAndCurrentValue().switchMap {
        val previous = it.first
        val current = it.second

        liveData(viewModelScope.coroutineContext) {
            emit(PriceState.Loading)

            // fetchPrice never returns null, so the service's null result reaches the screen as
            // PriceState.Error.
            val currentPrice = fetchPrice(current)

            // When the request changed, also fetch the month before and
            // reset the shown prices first.
            val previousPrice = current.takeIf { request -> request.isNotEquivalent(previous) }
                ?.minusMonths(1)?.let {
                    // fetchPrice always returns a state, so Reset is emitted whenever the request
                    // is not equivalent to the previous one. Reset comes after the earlier month
                    // has been fetched, and before the combined result.
                    fetchPrice(it)?.also { emit(PriceState.Reset) }
                }

            // previousPrice is null when the request is equivalent to the previous one, so only
            // the current month's state is combined then.
            emit(currentPrice.plus(previousPrice))
        }
    }

    /**
     * Yields null until a start date is chosen, even though the summary was already fetched.
     */
    val bookNow = summary.map {
        val (request, summary) = it
        if (request.startSelectDate != null) summary else null
    }

    val footer = searchParams.map {
        PriceCalendarFooterViewModel(
            specialRate = it.searchType,
            roomsData = it.occupancy.formatRooms(labelManager),
        )
    }

    /**
     * Once set, navigateBack calls goToSearch instead of goBack for the rest of this ViewModel's
     * life.
     */
    private var goneForward = false

    private val _navigateToPromotionalCode =
        MutableStateFlow<SearchPreferences?>(null)
    val navigateToPromotionalCode = _navigateToPromotionalCode.asStateFlow()

    private val _navigateToSpecialRates =
        MutableStateFlow<SearchPreferences?>(null)
    val navigateToSpecialRates = _navigateToSpecialRates.asStateFlow()

    private val _navigateToOccupancy =
        MutableStateFlow<SearchPreferences?>(null)
    val navigateToOccupancy = _navigateToOccupancy.asStateFlow()

    private val _maxRangeError = MutableStateFlow(false)
    val maxRangeError = _maxRangeError.asStateFlow()

    /**
     * Both service updates run before the router call, in this order, and only when a request is
     * loaded.
     */
    fun navigateToRoomDisplay(keepSelectedDates: Boolean = true) {
        launch {
            searchParams.value?.let {
                service.setFilterPaymentMethod(it.usePoints)
                service.updateSearchPreferences(it, keepSelectedDates)
                goneForward = true
                router.navigateToRoomDisplay(
                    hotelCode = it.hotelCode,
                    searchType = it.searchType,
                )
            }
        }
    }

    /**
     * A Left result is ignored, so no navigation is emitted.
     */
    fun navigateToOccupancy() {
        (service.getSearchPreferences(searchParams.value) as? Either.Right)?.let {
            _navigateToOccupancy.value = it.r
        }
    }

    fun navigateToSpecialRates() {
        (service.getSearchPreferences(searchParams.value) as? Either.Right)?.let {
            _navigateToSpecialRates.value = it.r
        }
    }

    fun navigateToPromotionalCode() {
        (service.getSearchPreferences(searchParams.value) as? Either.Right)?.let {
            _navigateToPromotionalCode.value = it.r
        }
    }

    /**
     * StateFlow skips a value equal to its current one, so without this reset, asking again with
     * the same preferences would not reach collectors.
     */
    fun resetNavigateToPromotionalCode() {
        _navigateToPromotionalCode.value = null
    }

    fun resetNavigateToSpecialRates() {
        _navigateToSpecialRates.value = null
    }

    fun resetNavigateToOccupancy() {
        _navigateToOccupancy.value = null
    }

    fun updateRequestStartDate(startDate: LocalDate) {
        searchParams.value = searchParams.value?.copy(
            startSelectDate = startDate
        )
    }

    fun updateSearchPreferences(searchPreferences: SearchPreferences) {
        searchParams.value = searchParams.value?.applyPreferences(
            searchPreferences = searchPreferences
        )
    }

    fun updateSearchByPoints(usePoints: Boolean) {
        searchParams.value = searchParams.value?.copy(
            usePoints = usePoints
        )
    }

    /**
     * Passing nulls clears the selection, which also makes dates and bookNow emit null.
     */
    fun updateRangeSelection(checkInDate: LocalDate?, numberOfNights: Int?) {
        searchParams.value = searchParams.value?.copy(
            startSelectDate = checkInDate,
            nights = numberOfNights
        )
    }

    /**
     * The nearby hotel is removed from preferences on every back press, before either callback
     * runs.
     */
    fun navigateBack(goBack: () -> Boolean, goToSearch: () -> Boolean): Boolean {
        service.removeNearbyHotelFromPreferences()
        return if (goneForward) goToSearch()
        else goBack()
    }

    fun resetSearchParams() {
        launch {
            searchParams.value = searchParams.value?.copy(
                startSelectDate = null,
                nights = null,
            )
        }
    }

    fun onContactUsClicked(phoneNumber: String) {
        _maxRangeError.value = false
        router.callPhone(phoneNumber)
    }

    fun onDismissError() {
        _maxRangeError.value = false
    }

    /**
     * Clears the range, so dates emit null. The error flag then stays true until onDismissError or
     * onContactUsClicked.
     */
    fun onMaxRangeExceeded() {
        searchParams.value = searchParams.value?.copy(
            startSelectDate = null,
            nights = null
        )
        _maxRangeError.value = true
    }

    /**
     * A null price result is mapped to Error instead of being thrown, so datePrices always emits a
     * state.
     */
    internal suspend fun fetchPrice(request: PriceCalendarRequest): PriceState {
        val prices = service.getPrices(request)
        return if (prices != null) {
            PriceState.Success(prices)
        } else {
            PriceState.Error
        }
    }
}
