/*
 * Describes the checkout screen view event, with the booking category and the checkout screen
 * name. Its key list merges the hotel, screen-brand and booking key sources, and the companion's
 * getInstance supplies the data lambda.
 */
package com.fenleren.hotels.common.analytics.booking.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.booking.BookingEventKeys
import com.fenleren.hotels.common.analytics.datalayer.HotelEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ScreenBrandAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class CheckoutScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val category: String = ScreenCategory.CATEGORYBOOKING.title

    override val name: String = ScreenName.SCREENCHECKOUT.title

    /**
     * The key list is concatenated once per instance at construction, in this order. List plus
     * keeps duplicates, so a key present in two sources appears twice.
     */
    override val eventKeys: List<String> = HotelEventKeys.get() +
            ScreenBrandAnalyticsDataLayer.keys + BookingEventKeys.get()

    companion object : EventCreator<CheckoutScreenEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            CheckoutScreenEvent(
                initializeData
            )
    }

    /**
     * Payload for whether points are available at checkout.
     */
    data class Data(
        val available_points_checkout: Boolean
    ) : EventData
}
