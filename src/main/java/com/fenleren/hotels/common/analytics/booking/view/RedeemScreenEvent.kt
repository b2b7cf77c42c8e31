/*
 * Describes the screen view event for choosing how many points to redeem at checkout. The
 * companion creates it from a data lambda supplied by the caller.
 */
package com.fenleren.hotels.common.analytics.booking.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory

class RedeemScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val category: String = ScreenCategory.CATEGORYBOOKING.title

    /**
     * The screen name is a literal path rather than a ScreenName entry, and unlike the other
     * screen events this one does not override eventKeys.
     */
    override val name: String = "booking>checkout>select_number_points"

    companion object : EventCreator<RedeemScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            RedeemScreenEvent(
                initializeData
            )
    }
}
