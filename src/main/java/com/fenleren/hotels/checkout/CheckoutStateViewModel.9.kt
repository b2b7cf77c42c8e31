package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.funktionale.either.Either
import org.threeten.bp.LocalDateTime

// This file holds a later section of CheckoutStateViewModel: prebooking loading and
// updates, redeem-points removal, and the upselling navigation and voucher state.
// Members declared in other parts and used here:
//   val errorState: LiveEvent<DomainException>
//   val loadingState: MutableLiveData<Boolean>
//   val preBookingData: StateFlow<PreBooking>
class CheckoutStateViewModel(
    private val checkoutService: CheckoutService,
) : ViewModel() {

    private suspend fun loadPrebookingData(newPreBookingId: String, guestChanged: Boolean = false) {
        // A Left is thrown, so the caller's remaining steps are skipped.
        val newPreBooking = checkoutService.getPreBooking(newPreBookingId)
            .getOrThrow { it }

        updatePrebookingData(newPreBooking, guestChanged)
    }

    private fun updatePrebookingData(newPreBooking: PreBooking, guestChanged: Boolean = false) {
        launch {
            _preBookingData.emit(newPreBooking)
            if (guestChanged) triggerUpdateFreeVipBreakfast()
        }
    }

    fun updatePrebooking(
        newPreBookingId: String,
        isPointsRedeemed: Boolean,
        withLoading: Boolean = true,
    ): Job = viewModelScope.launch {
        // With withLoading false, the caller owns the loading indicator.
        if (withLoading) loadingState.value = true
        hasAppliedRedemption.value = isPointsRedeemed
        loadPrebookingData(newPreBookingId)
        if (withLoading) loadingState.value = false
    }

    fun removeRedeemPoints() = viewModelScope.launch {
        loadingState.value = true
        // Without a prebooking, the spinner is cleared and the service is never called.
        val id = preBookingData.value?.preBookingId ?: run {
            loadingState.value = false
            return@launch
        }
        val result = checkoutService
            .removeRedeemPoints(id)
            .right()
            .flatMap {
                // Passing false for withLoading leaves loadingState to this coroutine, and passing
                // false for isPointsRedeemed clears hasAppliedRedemption. The child job is
                // launched without being awaited.
                updatePrebooking(it, false, false)
                Either.Right(it)
            }
        // errorState is set only when the service returned a Left.
        result.left().map { errorState.value = it }
        loadingState.value = false
    }

    private fun showRedeemPointsDialog(status: VoucherPhase) {
        if (voucherStatus.value == VoucherPhase.PROCESSING && hasAppliedRedemption.value) {
            _voucherPhase.value = status
        }
        // The redemption flag is cleared whether or not the phase was changed above.
        hasAppliedRedemption.value = false
        resetVoucherStatus()
    }

    private fun resetVoucherStatus() {
        _voucherPhase.value = VoucherPhase.IDLE
    }

    internal fun resetUpsellingStatus() {
        if (hasAppliedRedemption.value && _upsellingStatus.value == UpsellingStatus.MODIFY) {
            _upsellingStatus.value = UpsellingStatus.EMPTY
        }
    }

    /* ---------------------------------------------------------------------------------------------
    --------------------------------------- Upselling Offers ----------------------------------------
    --------------------------------------------------------------------------------------------- */

    private var comesFromUpselling = false
    private val _voucherPhase: MutableStateFlow<VoucherPhase>
    private val voucherStatus: StateFlow<VoucherPhase>
    internal val hasAppliedRedemption: MutableStateFlow<Boolean>
    private val _upsellingStatus: MutableStateFlow<UpsellingStatus>
    internal val _preBookingExpirationDate: MutableStateFlow<LocalDateTime?>
    private val _goToUpselling: MutableStateFlow<Boolean>

    fun goToUpsellingScreen() {
        launch {
            preBookingData.value?.let {
                comesFromUpselling = true
                // The prebooking is stored before navigation is signalled, so it is already in
                // memory when the flag turns true.
                checkoutService.setPrebookingInMemory(it)
                _goToUpselling.emit(true)
            }
        }
    }

    /**
     * The StateFlow keeps its last value, so it must be set back to false or a new collector would
     * see true again.
     */
    fun restartGoToUpselling() {
        launch {
            _goToUpselling.emit(false)
        }
    }

    internal suspend fun updatePreBookingExpirationDate(expirationDate: LocalDateTime) {
        _preBookingExpirationDate.emit(expirationDate)
    }

    /* ---------------------------------------------------------------------------------------------
    ------------------------------------ Free Vip Breakfast -----------------------------------------
    --------------------------------------------------------------------------------------------- */

    private val isFreeVipBreakfastChanged = MutableLiveData<Boolean>()

    internal fun triggerUpdateFreeVipBreakfast() {
        isFreeVipBreakfastChanged.value = true
        // Setting true then false delivers a single pulse to active observers, and leaves the
        // stored value at false so a new observer does not replay the change.
        isFreeVipBreakfastChanged.value = false
    }
}
