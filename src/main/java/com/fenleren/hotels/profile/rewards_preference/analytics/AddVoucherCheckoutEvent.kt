/*
 * Describes the event named check_ecerts_checkout, which carries only a function from a
 * TealiumCustomEvent to string pairs and has no Data class of its own.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class AddVoucherCheckoutEvent(override val data: (TealiumCustomEvent) -> Map<String, String>):
    TealiumActivityEvent {
    override val name: String get() = "check_ecerts_checkout"

    /**
     * The companion is the EventCreator that wraps the given function.
     */
    companion object: EventCreator<AddVoucherCheckoutEvent>() {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): AddVoucherCheckoutEvent =
            AddVoucherCheckoutEvent(initializeData)
    }
}
