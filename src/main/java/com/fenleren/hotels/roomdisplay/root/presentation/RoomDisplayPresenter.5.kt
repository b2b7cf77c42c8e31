package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.activity.BookingRateTabEvent
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.OccupancyChildren
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

import org.funktionale.either.Either

/**
 * Presenter of the room display screen: category selection, rate selection and the
 * pre-booking flow that leads to upselling or checkout.
 */
class RoomDisplayPresenter : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    internal lateinit var service: RoomDisplayService

    internal lateinit var router: Router

    internal lateinit var hotelCode: String

    internal lateinit var tagManager: TagManager

    private lateinit var searchPreferences: SearchPreferences

    private var itemRate: RateViewModel? = null

    private lateinit var categories: List<CategoryTabViewModel>

    private var isLogged = false

    private var alternativeRateId: String? = null

    private lateinit var getCustomerAccountInteractor: GetCustomerAccountInteractor

    private lateinit var _navigateToCheckout: MutableStateFlow<String?>

    private lateinit var _navigateToCurrency: MutableStateFlow<Currency?>

    private lateinit var _navigateToSpecialRates: MutableStateFlow<SearchPreferences?>

    private lateinit var _navigateToOccupancy: MutableStateFlow<SearchPreferences?>

    private lateinit var _navigateToDestination: MutableStateFlow<SearchPreferences?>

    private lateinit var _navigateToCalendar: MutableStateFlow<SearchPreferences?>

    private lateinit var category: RateCategory

    private suspend fun getShowTooltip(): Boolean {
        val hotelEither = service.getHotel(hotelCode)
        // A hotel whose showNonRefundableRatesInfo is null counts as false, so errors are the only
        // source of a null here.
        val showTooltipEither: Either<DomainException, Boolean> = when (hotelEither) {
            is Either.Left -> Either.Left(hotelEither.l)
            is Either.Right -> Either.Right(hotelEither.r.showNonRefundableRatesInfo ?: false)
        }
        // Destructuring an Either gives the left value first and the right value second, so a
        // failed hotel lookup leaves the flag null and the method returns false.
        val (_, showNonRefundableRatesInfo) = showTooltipEither

        return showNonRefundableRatesInfo ?: false
    }

    private fun trackCategory(category: RateCategory) {
        // Lowercasing with Locale.ENGLISH keeps the tracked tab name the same on every device
        // locale.
        tagManager.createAndTrack(BookingRateTabEvent, BookingRateTabEvent.Data(category.name.lowercase(Locale.ENGLISH)))
    }

    fun onClickAddress() {
        router.navigateToHotelMap(hotelCode)
    }

    override fun onClickRate(rate: RateViewModel) {
        launch {
            val input = createPreBookingInput(searchPreferences, rate)
            // A rate without a points price counts as 0 points and goes straight to pre-booking,
            // with no login or balance check.
            val points = rate.price.points?.points ?: 0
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
            // An account with null points is treated as not having enough.
            if (accountPoints != null && accountPoints >= points) {
                createPreBooking(request)
            } else {
                view?.showNotEnoughPoints()
            }
        }
        domainException?.let { render(it) }
        // This runs after either branch. When pre-booking starts, it shows and hides its own
        // dialog first.
        view?.hideLoadingDialog()
    }

    private suspend fun createPreBooking(request: PreBookingInput) {
        view?.showLoadingDialog()
        val (domainException, booking) = service.createPrebooking(request)
        // The dialog is hidden before any navigation or error rendering.
        view?.hideLoadingDialog()

        booking?.let {
            // The stored pre-booking is cleared only on success, before leaving for upselling or
            // checkout.
            service.clearInMemoryPreBooking()
            if (it.canApplyUpsellings) {
                router.navigateToUpselling(it.preBookingId)
            } else {
                _navigateToCheckout.value = it.preBookingId
            }
            // Search tracking data is dropped only once a pre-booking exists, so a failed attempt
            // keeps it.
            cleanSearchDataLayer()
        }

        domainException?.let { render(it) }
    }

    /**
     * StateFlow replays its current value to new collectors. The view clears it once handled, so
     * the navigation does not fire again.
     */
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

    private fun createPreBookingInput(searchPreferences: SearchPreferences, rate: RateViewModel): PreBookingInput {
        return PreBookingInput(
            arrivalDate = searchPreferences.checkInDate,
            departureDate = searchPreferences.checkOutDate,
            hotelCode = hotelCode,
            occupancies = searchPreferences.searchOccupancy.toCheckoutOccupancy(),
            rateId = rate.id,
            roomId = rate.roomId,
            specialRateId = alternativeRateId ?: searchPreferences.specialRateId,
            promotionalCode = if (lowestOrRatesAvailable) searchPreferences.promotionalCode else null,
            customerId = rate.customerId,
            groupId = rate.groupId,
            voucherCode = searchPreferences.voucherCode
        )
    }

    private fun List<SearchOccupancy>.toCheckoutOccupancy(): List<CheckoutOccupancy> {
        return this.map {
            CheckoutOccupancy(
                adults = it.adults,
                children = null,
                childrenAges = it.childrenAge.map { age -> OccupancyChildren(age) }
            )
        }
    }

    fun onClickSeeHotel() {
        router.navigateToOverview(hotelCode)
    }

    fun onClickCategory(category: RateCategory) {
        // This is stored first because room validation and onClickSeeMoreRates read it.
        // onClickSeeMoreRates must not run before the first category click.
        this.category = category
        if (category == RateCategory.LOYALTY && !isLogged) {
            view?.showBecomeAMember()
        } else {
            view?.hideBecomeAMember()
        }
        // Every tab other than LOYALTY resets the payment toggle before the rooms are rebuilt.
        if (category != RateCategory.LOYALTY) {
            togglePaymentMethod(false)
        }

        validateAndDisplayRooms()
        trackCategory(category)
    }

    private fun validateAndDisplayRooms() {
        val rooms = getRoomViewModels()
        if (rooms.isEmpty() && getPaymentMethod() == RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS) {
            view?.displayPointsNotAvailableWarning()
        }

        // With no categories, the position lookup is skipped, so no index is read from an empty
        // list.
        categories
            .takeIf { it.isNotEmpty() }
            ?.let { viewModels ->
                val isRateAvailable = !viewModels[getCurrentCategoryPosition()].priceFrom.amountOrPoints.isNullOrBlank()
                view?.showNotRatesAvailableWarning(!isRateAvailable)
            }

        // When there are no rooms, displayRooms is not called at all.
        if (rooms.isNotEmpty()) {
            view?.displayRooms(rooms = rooms)
        }
    }

    override fun onClickSeeMoreRates(roomId: String, alternateId: String?) {
        view?.displayRates(roomId, getRatesByRoomId(roomId, alternateId, category, getPaymentMethod()))
    }

}
