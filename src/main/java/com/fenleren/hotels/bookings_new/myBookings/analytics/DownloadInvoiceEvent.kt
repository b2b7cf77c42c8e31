/*
 * Defines the analytics event for requesting an invoice from my bookings, with a fixed event name
 * and a payload lambda that is stored rather than run here.
 */
package com.fenleren.hotels.bookings_new.myBookings.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class DownloadInvoiceEvent(override val data: TealiumCustomEvent.() -> Map<String, String>) :
    TealiumActivityEvent {
    override val name = "myreservations_request_invoice"

    /**
     * getInstance wraps the given data lambda in a new event.
     */
    companion object : EventCreator<DownloadInvoiceEvent>() {
        override fun getInstance(initializeData: TealiumCustomEvent.() -> Map<String, String>) =
            DownloadInvoiceEvent(
                initializeData
            )
    }
}
