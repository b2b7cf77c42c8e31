/*
 * Drives a one-time-code entry screen: UI events arrive through event and are dispatched to
 * handlers that rebuild the digit list, selection and flags in one state flow. Filling the last
 * slot triggers validate, which joins the digits and submits them to signIn or update depending on
 * navigateFrom. On failure it clears the entry and raises an error; on success it sends the token
 * and closes. Resending resets the entry and starts a 60-second countdown that re-enables
 * resending when it finishes.
 */
package com.fenleren.hotels.mfa.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.mfa.domain.MFAService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MFACodeViewModel(
    private val args: MFAArgs,
    private val service: MFAService,
    private val router: Router,
    private val timer: TimerHelper,
) : ViewModel() {

    /**
     * Without a phone in args the shown number starts as an empty string.
     */
    private val _state = MutableStateFlow(
        MFACodeState(
            phoneNumber = args.phone?.formattedNumber ?: "",
            navigateFrom = args.navigateFrom,
        ),
    )
    val state: StateFlow<MFACodeState> = _state.asStateFlow()

    fun event(event: MFACodeEvent) {
        when (event) {
            is MFACodeEvent.Close -> sendTokenAndClose(true)
            is MFACodeEvent.DigitRemoved -> digitRemoved(event.index)
            is MFACodeEvent.DigitChanged -> digitChanged(event.index, event.digit)
            is MFACodeEvent.ResendCode -> resendCode()
            is MFACodeEvent.ContactUs -> contactUs()
            is MFACodeEvent.OnFinishedTimer -> onFinishedTimer()
            is MFACodeEvent.TrustedDeviceChanged -> trustedDeviceChanged(event.trustedDevice)
        }
    }

    /**
     * Clears the slot at index and the one before it, then moves selection back one; for index 3,
     * slots 3 and 2 empty and selectedIndex becomes 2, while index 0 clears only slot 0 and keeps
     * selection at 0.
     */
    private fun digitRemoved(index: Int) {
        val mutableList = _state.value.digits.toMutableList()
        mutableList[index] = null
        if (index > 0) mutableList[index - 1] = null

        _state.update {
            it.copy(
                digits = mutableList,
                error = false,
                selectedIndex = if (index == 0) 0 else index - 1,
            )
        }
    }

    private fun digitChanged(index: Int, digit: Int?) {
        val mutableList = _state.value.digits.toMutableList()
        mutableList[index] = digit
        // Selection moves to the next slot when a digit is set and stays put when the digit is
        // cleared.
        _state.update {
            it.copy(
                digits = mutableList,
                error = false,
                selectedIndex = if (digit == null) index else index + 1,
            )
        }
        // This fires on any change to the last slot, even clearing it; validate then stops early
        // while any slot is empty.
        if (index == state.value.digits.size - 1) validate()
    }

    private fun contactUs() {
        router.navigateToContact()
    }

    private fun resendCode() {
        // The state reset below runs at once, while the countdown starts only after
        // service.resendCode returns inside this coroutine.
        viewModelScope.launch {
            service.resendCode(args.rewardsNumber)
            // Counts down 60 s, ticking every second; currentTime holds whole seconds, so 59999 ms
            // shows "59".
            timer.startTimer(
                countDownInMillis = 60000L,
                periodInMillis = 1000L,
                onUpdate = { millis ->
                    _state.update { it.copy(currentTime = (millis / 1000L).toString()) }
                },
                onFinish = {
                    _state.update { it.copy(isEnabledResendCode = true) }
                },
            )
        }

        // Resending stays disabled until the timer's onFinish or an OnFinishedTimer event sets
        // isEnabledResendCode again.
        _state.update {
            it.copy(
                selectedIndex = 0,
                digits = listOf(null, null, null, null, null, null),
                codeResend = true,
                error = false,
                isEnabledResendCode = false,
            )
        }
    }

    private fun validate() {
        launch {
            _state.update { it.copy(codeResend = false) }
            // Empty slots add nothing here, so [1,2,null,4,5,6] joins to "12456" with length 5
            // against 6 slots and nothing is sent.
            val code = state.value.digits.joinToString("") { it?.toString() ?: "" }
            // Only submit once every digit has been entered
            if (code.length != state.value.digits.size) return@launch
            _state.update { it.copy(loading = true) }

            // SIGN_IN and REFRESH_TOKEN go through signIn with the trusted-device choice;
            // ACCOUNT_SECURITY and CONTACT_INFORMATION go through update.
            val either = if (args.navigateFrom.isRefreshOrSignIn) {
                service.signIn(code, args.rewardsNumber, state.value.trustedDevice)
            } else {
                service.update(code, args.rewardsNumber)
            }
            // The first lambda wipes the entry and raises the error flag; the second ends loading
            // and closes with cancel set to false.
            either.fold(
                {
                    _state.update {
                        it.copy(
                            selectedIndex = 0,
                            digits = listOf(null, null, null, null, null, null),
                            error = true,
                            loading = false,
                        )
                    }
                },
                {
                    _state.update { it.copy(loading = false) }
                    sendTokenAndClose(false)
                },
            )
        }
    }

    private fun onFinishedTimer() {
        _state.update { it.copy(isEnabledResendCode = true) }
    }

    private fun trustedDeviceChanged(trustedDevice: Boolean) {
        _state.update { it.copy(trustedDevice = trustedDevice) }
    }

    /**
     * cancel is true when the user closes the screen and false after a successful verification.
     */
    private fun sendTokenAndClose(cancel: Boolean) {
        launch {
            // Only a cancelled refresh-token flow waits on isUsedLoggedOut; collect keeps running
            // until the flow ends, going back on each true value.
            if (args.navigateFrom.isRefreshToken && cancel) {
                service.sendToken(true)
                // Leave the screen once the logout has gone through
                service.isUsedLoggedOut().collect {
                    if (it) router.goToBack()
                }
            } else {
                service.sendToken(cancel)
                router.close()
            }
        }
    }
}
