/*
 * Decides whether picking a rate must first show a professional-rate popup. checkRate asks the
 * service about the rate's professional value, then either raises a private show flag or runs the
 * caller's callback at once. popup merges that flag with the service's popup type and yields NONE
 * while the flag is off, and dismissPopup lowers the flag again.
 */
package com.fenleren.hotels.professional_rate.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.professional_rate.domain.ProfessionalPopup
import com.fenleren.hotels.professional_rate.domain.ProfessionalRateService
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ProfessionalRateViewModel(
    private val service: ProfessionalRateService
) : ViewModel() {

    private val popupType = service.popupType
    private val showPopup = MutableStateFlow(false)

    /**
     * combine emits only after both flows have a value, so NONE from stateIn shows until then; for
     * example, a set popup type with the flag false still gives NONE.
     */
    val popup = combine(popupType, showPopup) { popupTypeResult, shouldShowPopup ->
        popupTypeResult.takeIf { shouldShowPopup } ?: ProfessionalPopup.NONE
    }.stateIn(viewModelScope, SharingStarted.Lazily, ProfessionalPopup.NONE)

    fun dismissPopup() {
        showPopup.value = false
    }

    fun checkRate(rate: RateViewModel, onSuccess: () -> Unit) {
        launch {
            val shouldShowPopup = service.shouldShowPopupFor(rate.professional)
            if (shouldShowPopup) {
                showPopup()
            } else {
                // onSuccess runs only when no popup is needed; showing the popup does not call it.
                onSuccess()
            }
        }
    }

    private fun showPopup() {
        showPopup.value = true
    }
}
