package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingCurrencyCodeEventData
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import org.funktionale.either.Either

class RoomDisplayPresenter(
    private val currencyService: CurrencyService,
    private val policyService: PrivacyPolicyService,
    internal val service: RoomDisplayService,
    internal val router: Router,
    internal val tagManager: TagManager
) : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    private var exchangeRate: ExchangeRate? = null
    private lateinit var exchangeRates: List<ExchangeRate>
    private lateinit var categories: List<CategoryTabViewModel>
    private lateinit var category: RateCategory

    fun onResume() {
        launch {
            updateSearchPreferences()
        }
    }


    fun onCurrencyUpdated() {
        launch {
            when (val currency = currencyService.getCurrency()) {
                is Either.Left -> Either.Left(currency.l)
                is Either.Right -> {
                    tagManager.addEventData(BookingCurrencyCodeEventData(currency.r.code))
                    view?.displayCurrency(currency.r)
                    // Becomes null when no loaded rate matches the new currency code.
                    // exchangeRates is lateinit and throws if it is read before it is assigned.
                    exchangeRate =
                        exchangeRates.firstOrNull { it.currencyCode == currency.r.code }

                    // Runs after exchangeRate is replaced so the view uses the new rate.
                    updateView()
                    Either.Right(Unit)
                }
            }
        }
    }

    /**
     * The booking data layer is removed both here and in onPause.
     */
    fun onBackButtonPressed() {
        router.goToBackResult()
        removeDataLayers()
    }

    private fun removeDataLayers() {
        tagManager.removeBookingDataLayer()
    }

    fun onShowRatesClicked() {
        launch {
            setPaymentMethod(RoomDisplayPaymentMethod.CASH)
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
            // On failure the loading dialog is hidden before the error alert is shown.
            when (result) {
                is Either.Left -> {
                    view?.hideLoadingDialog()
                    view?.showServiceAlertError(result.l)
                    Either.Left(Unit)
                }
                is Either.Right -> Either.right(result.r)
            }
        }
    }

    fun onPause() {
        removeDataLayers()
    }

    private fun onPaymentTypeToggleChanged(isChecked: Boolean) {
        launch {
            // Reads lateinit category and categories, so this throws if it runs before they are
            // assigned.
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
                                // Opens the loyalty tab before switching to points so the two stay
                                // in step.
                                hasLoyaltyTab -> {
                                    view?.selectTab(findCategoryPosition(RateCategory.LOYALTY))
                                    toggleLoyaltyPaymentMethod(isChecked)
                                }
                                // With no loyalty tab, the toggle is reset to off. When categories
                                // is empty, nothing happens at all.
                                categories.isNotEmpty() -> {
                                    view?.showNoPointsRatesAvailable()
                                    togglePaymentMethod(false)
                                }
                            }
                        }
                        else -> setPaymentMethod(RoomDisplayPaymentMethod.CASH)
                    }
                }
            }
        }
    }

    // The category with the lowest starting price, or STANDARD when there is none.
    private fun List<CategoryTabViewModel>.getDefaultCategory(): RateCategory =
        minByOrNull { it.priceFrom }?.category ?: RateCategory.STANDARD

    /**
     * indexOfFirst gives -1 for a missing category, which is coerced to 0, the first tab.
     */
    private fun findCategoryPosition(category: RateCategory): Int =
        categories.indexOfFirst { it.category == category }.coerceAtLeast(0)

    private fun toggleLoyaltyPaymentMethod(checked: Boolean) {
        setPaymentMethod(if (checked) RoomDisplayPaymentMethod.POINTS_CASH_AND_POINTS else RoomDisplayPaymentMethod.ALL)

        if (checked) {
            val rooms = getRoomViewModels()
            // Rooms are read only after the loyalty method is set. Each non-cash room then has its
            // extra rates loaded.
            val nonCashRooms = rooms.filter { !it.isCashRoom() }
            nonCashRooms.forEach { onClickSeeMoreRates(it.code, it.alternateCode) }
            when {
                // With no non-cash room, the payment method goes back to ALL, the toggle is
                // switched off and the user is told no points rates exist.
                nonCashRooms.isEmpty() -> {
                    setPaymentMethod(RoomDisplayPaymentMethod.ALL)
                    togglePaymentMethod(false)
                    view?.showNoPointsRatesAvailable()
                }
            }
        }
    }

    internal fun DomainException.render() =
        when {
            // ROOM_CLOSED is checked before RATE_UNAVAILABLE_FOR_BOOKING. Any other problem gets
            // the generic service alert.
            isApiProblem(ApiProblem.ROOM_CLOSED) -> view?.showRoomClosedError()
            isApiProblem(ApiProblem.RATE_UNAVAILABLE_FOR_BOOKING) ->
                view?.showRateUnavailableForBookingError()
            else -> {
                view?.showServiceAlertError(this)
            }
        }
}
