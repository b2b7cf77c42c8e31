/*
 * Describes a screen event whose category and name are fixed ScreenCategory and ScreenName titles,
 * while its data map comes from the function passed in, which receives the event itself; the
 * companion lets EventCreator build instances.
 */
package com.fenleren.hotels.common.analytics.booking.view

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.common.analytics.TealiumScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName

class VoucherScreenEvent(
    override val data: (TealiumCustomEvent) -> Map<String, String>
) : TealiumScreenEvent {

    override val category: String = ScreenCategory.CATEGORYBOOKING.title

    override val name: String = ScreenName.SCREENCHECKOUTVOUCHER.title

    companion object : EventCreator<VoucherScreenEvent>() {
        /**
         * Wraps the given data function in a new event.
         */
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>) =
            VoucherScreenEvent(initializeData)
    }
}
