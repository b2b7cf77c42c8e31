/*
 * Keeps the checked state of the email and phone consent checkboxes in a StateFlow. The flow is
 * seeded in init from the injected state. Each click inverts one flag, and isStateChanged compares
 * the current state with that injected state.
 */
package com.fenleren.hotels.checkout.my_details.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyDetailsConsentViewModel(
    private val initialState: MyDetailsConsentViewState
) : ViewModel() {
    private val _viewState = MutableStateFlow(MyDetailsConsentViewState.INITIAL_STATE)
    val viewState: StateFlow<MyDetailsConsentViewState> = _viewState.asStateFlow()

    init {
        _viewState.update { initialState }
    }

    fun onDetailsConsentClicked(checkboxType: MyDetailsConsentType) {
        when (checkboxType) {
            MyDetailsConsentType.EmailConsent -> _viewState.update {
                // A null flag stays null, so a checkbox with no data never toggles.
                it.copy(emailConsentCheckboxChecked = it.emailConsentCheckboxChecked?.not())
            }
            MyDetailsConsentType.PhoneConsent -> _viewState.update {
                it.copy(phoneConsentCheckboxChecked = it.phoneConsentCheckboxChecked?.not())
            }
        }
    }

    /**
     * This relies on data-class equality, so clicking the same checkbox twice makes this false
     * again.
     */
    fun isStateChanged(): Boolean =
        initialState != viewState.value
}
