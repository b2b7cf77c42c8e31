/*
 * Screen event whose name is the SCREENMYACCOUNT title within the CATEGORYREWARDS category. The
 * companion's getInstance builds it around a caller-supplied function that maps a
 * TealiumCustomEvent to string pairs.
 */
package com.fenleren.hotels.common.analytics.rewards.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class MyAccountScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {
    companion object : EventCreator<MyAccountScreenEvent>() {
        /**
         * The function is kept as given and is not invoked here.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): MyAccountScreenEvent {
            return MyAccountScreenEvent(data = initializeData)
        }
    }

    override val category: String = ScreenCategory.CATEGORYREWARDS.title
    override val name: String = ScreenName.SCREENMYACCOUNT.title
}
