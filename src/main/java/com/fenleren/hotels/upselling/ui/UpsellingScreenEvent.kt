/*
 * Describes the upselling screen as a Tealium screen event with a fixed name, a booking category
 * and the combined event keys of five analytics sources. The data function is supplied from
 * outside, usually through the companion's getInstance, and is stored without being called. The
 * nested Data class holds the booking step label and the name of the previous screen.
 */
package com.fenleren.hotels.upselling.ui

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.booking.BookingEventKeys
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.UserSignupEventKeys
import com.fenleren.hotels.common.analytics.datalayer.BookingUpgradeAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.HotelEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ScreenBrandAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class UpsellingScreenEvent constructor(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val name = ScreenName.UPSELLING.title

    override val category = ScreenCategory.CATEGORYBOOKING.title

    /**
     * Built once for each instance by joining the key collections with + in this order.
     */
    override val eventKeys = HotelEventKeys.get() +
            BookingEventKeys.get() +
            ScreenBrandAnalyticsDataLayer.keys +
            UserSignupEventKeys.get() +
            BookingUpgradeAnalyticsDataLayer.keys

    /**
     * The factory only wraps the given function in a new event. It does not call the function, so
     * no data is computed here.
     */
    companion object : EventCreator<UpsellingScreenEvent>() {
        override fun getInstance(
            initializeData: (TealiumCustomEvent) -> Map<String, String>
        ): UpsellingScreenEvent {
            return UpsellingScreenEvent(
                data = initializeData
            )
        }
    }

    /**
     * Both values are kept as plain strings, so callers can pass an already formatted step.
     */
    class Data constructor(
        val booking_step: String,
        val previous_screen_name: String
    ) : EventData {
        /**
         * Lets callers pass a BookingStep directly. The step's label is what gets stored in
         * booking_step.
         */
        constructor(
            booking_step: BookingStep,
            previousScreenName: String
        ) : this(
            booking_step = booking_step.label,
            previous_screen_name = previousScreenName
        )
    }
}
