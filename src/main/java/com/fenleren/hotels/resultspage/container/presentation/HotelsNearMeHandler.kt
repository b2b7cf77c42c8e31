/*
 * Callback that forwards each HotelsNearMe value, null included, into the given MediatorLiveData
 * by setting its value.
 */
package com.fenleren.hotels.resultspage.container.presentation

import androidx.lifecycle.MediatorLiveData

internal class HotelsNearMeHandler(private val liveData: MediatorLiveData<HotelsNearMe?>)
    : (HotelsNearMe?) -> Unit {

    override fun invoke(hotelsNearMe: HotelsNearMe?) {
        liveData.value = hotelsNearMe
    }

}
