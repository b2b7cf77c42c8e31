/*
 * Drives the checkout points-redemption screen. At construction it records a screen event and
 * fills one view state from the optional redemption model, or sets an error state when no
 * redemption is present. Slider values become priced models, each tagged by whether its points
 * cover a full redemption. Apply actions call the service and mark the state loading, then either
 * store the failure or pass the success string to the caller's callback.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemService
import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutRedemptionModel
import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutSliderValuesModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.view.RedeemScreenEvent
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.RedemptionValue
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.funktionale.either.Either

/**
 * Used as the starting slider index when the state is first filled.
 */
const val MAX_SLIDER_INDEX = 100

class CheckoutRedeemViewModel constructor(
    private val service: CheckoutRedeemService,
    private val redemptionModel: CheckoutRedemptionModel?,
    tagManager: TagManager,
) : ViewModel() {

    /**
     * Sole mutable state; every change goes through copy, so fields not being set are kept.
     */
    private val _viewState: MutableStateFlow<RedeemViewState> =
        MutableStateFlow(RedeemViewState.INITIAL_STATE)
    val viewState: StateFlow<RedeemViewState> = _viewState.asStateFlow()

    init {
        tagManager.createAndTrack(event = RedeemScreenEvent)
        updateViewState()
    }

    fun onAction(action: CheckoutRedeemAction) = when (action) {
        is CheckoutRedeemAction.OnApplyRedeemClicked -> applyRedeem(
            points = action.points,
            onSuccess = action.onSuccess
        )
    }

    private fun updateViewState() = viewModelScope.launch {
        (redemptionModel?.redemption?.takeIf {
            // The update runs inside takeIf and returns true, so the elvis error branch runs only
            // when the model or its redemption is null. maxPoints is capped by the balance: 5000
            // points against a full redemption of 8000 gives 5000.
            _viewState.update { state ->
                state.copy(
                    initialIndex = MAX_SLIDER_INDEX,
                    balance = redemptionModel.customerPoints,
                    values = it.values.toModel(redemptionModel.redemption.currencyCodeRef),
                    minPoints = it.minPointsSpend,
                    maxPoints = minOf(redemptionModel.customerPoints, it.fullRedemptionPoints),
                    amountRedeemLimit = redemptionModel.redemption.maxRedeemNight,
                    currency = redemptionModel.redemption.currencyCodeRef
                )
            }
            true
        } ?: showErrorState())
    }

    private fun showErrorState() {
        // Clears loading and stores an unknown-error problem for the screen.
        loading(_viewState, false, InternalException(problem = InternalProblem.UNKNOWN_ERROR))
    }

    /**
     * Both amounts share the redemption's currency code, which may be null.
     */
    private fun List<RedemptionValue>.toModel(currencyCode: String?): List<CheckoutSliderValuesModel> = map {
        CheckoutSliderValuesModel(
            index = it.index,
            points = it.points,
            resAmount = Price(it.resAmount, currencyCode),
            discount = Price(it.discount, currencyCode),
            stayFree = getRedeemFreeState(it.points)
        )
    }

    /**
     * Example with a full redemption of 8000 and a balance of 10000: 8000 points gives FreeState
     * and 6000 gives PointsNeededState. With a balance of 5000, every value is
     * NotEnoughPointsState.
     */
    private fun getRedeemFreeState(points: Int): RedeemFreeState = when {
        isEnoughPoints(points) -> RedeemFreeState.FreeState
        hasEnoughPoints(points) -> RedeemFreeState.PointsNeededState
        else -> RedeemFreeState.NotEnoughPointsState
    }

    // The customer can afford a full redemption and the selected points cover it.
    private fun isEnoughPoints(currentPoints: Int): Boolean =
        redemptionModel?.run {
            redemption != null && customerPoints >= redemption.fullRedemptionPoints && currentPoints >= redemption.fullRedemptionPoints
        } ?: false

    // The customer can afford a full redemption but has selected fewer points than it needs.
    private fun hasEnoughPoints(currentPoints: Int): Boolean =
        redemptionModel?.run {
            // currentPoints + 1 <= fullRedemptionPoints is a strict below-full test on integers.
            redemption != null && (currentPoints + 1 <= redemption.fullRedemptionPoints && redemption.fullRedemptionPoints <= customerPoints)
        } ?: false


    private fun applyRedeem(
        points: Int,
        onSuccess: (String) -> Unit
    ) = viewModelScope.launch {
        // Also clears any earlier error, since no error is passed.
        loading(_viewState, true)
        // A failure ends loading and keeps the error. On success loading stays on, and the string
        // goes only to onSuccess.
        when (val result = service.applyRedeem(
            points = points
        )) {
            is Either.Left -> loading(_viewState, false, result.l)
            is Either.Right -> onSuccess(result.r)
        }
    }

    private fun loading(
        state: MutableStateFlow<RedeemViewState>,
        loading: Boolean,
        error: DomainException? = null
    ) {
        // Replaces only loading and error; leaving out error resets it to null.
        state.value = state.value.copy(loading = loading, error = error)
    }
}
