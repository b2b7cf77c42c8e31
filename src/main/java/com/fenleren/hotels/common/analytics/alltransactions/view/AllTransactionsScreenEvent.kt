/*
 * Defines the analytics screen event for the account statements screen in the rewards category,
 * built only through its companion factory from a function that yields the event's data map.
 */
package com.fenleren.hotels.common.analytics.alltransactions.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class AllTransactionsScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

     override val name = ScreenName.SCREENMYACCOUNTSTATEMENTS.title
     override val category= ScreenCategory.CATEGORYREWARDS.title

    /**
     * getInstance just wraps initializeData, which track later calls with this event.
     */
    companion object : EventCreator<AllTransactionsScreenEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>
        ) = AllTransactionsScreenEvent(
            initializeData
        )
    }
}
