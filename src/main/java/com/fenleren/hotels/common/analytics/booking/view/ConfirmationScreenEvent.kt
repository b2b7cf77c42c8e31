/*
 * Describes the booking confirmation screen view event, with the booking category, the
 * confirmation screen name and a combined key list. Instances come from the companion's
 * getInstance, which wraps a data lambda supplied by the caller.
 */
package com.fenleren.hotels.common.analytics.booking.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.booking.BookingConfirmationEventKeys
import com.fenleren.hotels.common.analytics.booking.UserSignupEventKeys
import com.fenleren.hotels.common.analytics.datalayer.BookingUpgradeAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.HotelEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ScreenBrandAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class ConfirmationScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val category: String = ScreenCategory.CATEGORYBOOKING.title

    override val name: String = ScreenName.SCREENCONFIRMATION.title


    /**
     * The dotted plus calls bind before the infix plus, so the screen-brand, signup and upgrade
     * keys join first. The final order is still hotel, confirmation, screen-brand, signup,
     * upgrade, and duplicates are kept. The list is built per instance, so the reflective signup
     * lookup runs for each event.
     */
    override val eventKeys: List<String> = HotelEventKeys.get()+
            BookingConfirmationEventKeys.get() + ScreenBrandAnalyticsDataLayer.keys
            .plus(UserSignupEventKeys.get()).plus(BookingUpgradeAnalyticsDataLayer.keys)

    companion object : EventCreator<ConfirmationScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            ConfirmationScreenEvent(
                initializeData
            )
    }
}
