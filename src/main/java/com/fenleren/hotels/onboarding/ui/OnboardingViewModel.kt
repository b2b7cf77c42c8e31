/*
 * Holds the onboarding screen state in a flow that starts loading and moves the step forward as
 * user actions arrive. Callers observe viewState and send actions through onAction: Start sets
 * step 2, Notification sets step 3, and Join, Login and Skip leave the state unchanged.
 */
package com.fenleren.hotels.onboarding.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OnboardingViewModel : ViewModel() {

    /**
     * Initial state is step 1 of 3, taken from the state class defaults, with loading set.
     */
    private val _viewState: MutableStateFlow<OnboardingViewState> = MutableStateFlow(
        OnboardingViewState(
            loading = true
        )
    )
    val viewState: StateFlow<OnboardingViewState> = _viewState.asStateFlow()


    fun onAction(action: OnboardingAction) {
        when(action) {
            is OnboardingAction.StartAction -> {
                _viewState.update {
                    it.copy(
                        step = 2
                    )
                }
            }
            is OnboardingAction.JoinAction -> Unit
            is OnboardingAction.LoginAction -> Unit
            is OnboardingAction.NotificationAction -> {
                _viewState.update {
                    it.copy(
                        step = 3
                    )
                }
            }
            is OnboardingAction.SkipAction -> Unit
        }
    }

}
