/*
 * Defines the analytics screen event for the promo codes screen, with its category and name fixed
 * from shared enum titles and its key-value payload built by a function the caller supplies from a
 * TealiumCustomEvent. The companion is the EventCreator for this type.
 */
package com.fenleren.hotels.profile.myvouchers.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

/** TealiumScreenEvent for My Promo Codes. */
class MyVouchersScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {
    /**
     * Category and name come from enum titles, so every instance reports the same screen whatever
     * data function it holds.
     */
    override val category = ScreenCategory.CATEGORYREWARDS.title
    override val name = ScreenName.SCREENMYACCOUNTMYPROMOCODE.title

    companion object : EventCreator<MyVouchersScreenEvent>() {
        /**
         * Wraps the given data function unchanged in a new event.
         */
        override fun getInstance(
                initializeData: (TealiumCustomEvent) -> Map<String, String>
        ) = MyVouchersScreenEvent(initializeData)
    }
}
