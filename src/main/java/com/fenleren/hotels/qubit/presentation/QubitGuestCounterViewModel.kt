/*
 * Holds a guest count for one hotel and a flag for showing a pop-up, both exposed read-only as
 * LiveData. Construction starts a single fetch, and a non-null count updates the number and raises
 * the flag together. dismissPopUp only lowers the flag.
 */
package com.fenleren.hotels.qubit.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterService

internal class QubitGuestCounterViewModel(
    val hotelCode: String,
    private val service: QuBitGuestCounterService
) : ViewModel() {

    private val counterData = MutableLiveData(0)
    private val showPopUpData = MutableLiveData(false)

    init {
        loadLiveData()
    }

    fun getCounter(): LiveData<Int> = counterData

    fun shouldShowPopUp(): LiveData<Boolean> = showPopUpData

    private fun loadLiveData() {
        launch {
            // A null result leaves both values at their defaults, so the counter stays 0 and the
            // pop-up stays hidden.
            service.getNumberOfGuestsCheckingHotel(hotelCode)?.let { g ->
                counterData.postValue(g)
                showPopUpData.postValue(true)
            }
        }
    }

    fun dismissPopUp() {
        showPopUpData.postValue(false)
    }
}
