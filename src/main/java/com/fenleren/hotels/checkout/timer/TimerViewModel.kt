/*
 * Holds the checkout session countdown and the payment-flow state that the timer UI observes.
 * setUpTimer turns an expiration time into a millisecond span and starts a CheckoutTimer. The
 * timer's postValue callback writes into the countDown flow, and onCleared cancels the timer.
 */
package com.fenleren.hotels.checkout.timer

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.extensions.diffInMillisWithNow
import com.fenleren.hotels.common.localDateTimeToMillis
import com.fenleren.hotels.domain.exception.DomainException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.threeten.bp.LocalDateTime

class TimerViewModel : ViewModel() {

    /**
     * Only one timer is kept, and each setUpTimer call replaces it.
     */
    private var timer: CheckoutTimer? = null

    /**
     * Starts as null, which TimerComponent treats as nothing to show.
     */
    private val _countDown = MutableStateFlow<Long?>(null)
    val countDown = _countDown.asStateFlow()

    private val _isInThirdPartyPayment = MutableStateFlow(false)
    val isInThirdPartyPayment: StateFlow<Boolean> = _isInThirdPartyPayment.asStateFlow()

    var isWebViewErrorPayment: DomainException? = null

    /**
     * setUpTimer
     *
     * Starts a countdown until the given expiration date, replacing any running timer.
     * @param expirationDate the moment the countdown ends
     */
    fun setUpTimer(expirationDate: LocalDateTime) {
        val timeDiffInMills = expirationDate.localDateTimeToMillis().diffInMillisWithNow()

        // Cancelling the previous timer first keeps two timers from writing competing values into
        // countDown.
        timer?.cancel()

        timer = CheckoutTimer(timeDiffInMills)
        timer?.postValue = { _countDown.value = it }
        timer?.start()
    }

    fun updateIsInThirdPartyPayment(isInThirdPartyPayment: Boolean) {
        this._isInThirdPartyPayment.value = isInThirdPartyPayment
    }

    fun updateWebViewError(isError: DomainException?) {
        isWebViewErrorPayment = isError
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }
}
