/*
 * Screen event for the home page, whose category and name come from the shared ScreenCategory and
 * ScreenName titles. The caller supplies the lambda that maps a TealiumCustomEvent to string
 * fields.
 */
package com.fenleren.hotels.common.analytics.home.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class HomeScreenEvent(override val data: (TealiumCustomEvent) -> Map<String, String>) :
    TealiumScreenEvent {

    override val category = ScreenCategory.CATEGORYHOME.title
    override val name = ScreenName.SCREENHOMEPAGE.title

    companion object : EventCreator<HomeScreenEvent>() {
        /**
         * Lets the companion build an event from the data lambda alone.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            HomeScreenEvent(initializeData)
    }

}
