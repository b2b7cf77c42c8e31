/*
 * Exposes whether the rating prompt is due and forwards the user's choice to RateAppService.
 */
package com.fenleren.hotels.ratetheapp.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.fenleren.hotels.ratetheapp.domain.RateAppService

class RateAppConfirmationViewModel(private val rateAppService: RateAppService) : ViewModel() {

    /**
     * Decrements before reading, so a stored 1 becomes 0 and emits true, while 2 becomes 1 and
     * emits false.
     */
    val shouldShow: LiveData<Boolean> = liveData {
        rateAppService.decreaseAttempts()
        emit(rateAppService.shouldShow())
    }

    fun dontNotifyMore() {
        rateAppService.dontShowAnyMore()
    }

    fun notifyNextTime() {
        rateAppService.showNextTime()
    }
}
