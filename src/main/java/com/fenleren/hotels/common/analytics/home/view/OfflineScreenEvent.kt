/*
 * Screen event reported under the home category with the literal name offline. Unlike the home
 * page event, its name is hardcoded rather than taken from ScreenName.
 */
package com.fenleren.hotels.common.analytics.home.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

class OfflineScreenEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) :
    TealiumScreenEvent {

    override val category = ScreenCategory.CATEGORYHOME.title
    override val name = "offline"

    companion object : EventCreator<OfflineScreenEvent>() {
        /**
         * Passes the caller's data lambda to the constructor unchanged.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            OfflineScreenEvent(initializeData)
    }
}
