/*
 * Describes an event whose name ends with a voucher code, so each code gives a different name.
 * Unlike the other events here, the companion is not an EventCreator; withCode returns a new one
 * that passes its code to every instance.
 */
package com.fenleren.hotels.profile.rewards_preference.analytics

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class VoucherAddedCheckoutEvent(override val data: (TealiumCustomEvent) -> Map<String, String>,
                                val code:String):
    TealiumActivityEvent {
    /**
     * For code ABC the name becomes ecert_added_checkout-ABC.
     */
    override val name: String get() = "ecert_added_checkout-$code"

    companion object {
        fun withCode( code:String): EventCreator<VoucherAddedCheckoutEvent> =
            object: EventCreator<VoucherAddedCheckoutEvent>() {
                override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): VoucherAddedCheckoutEvent =
                    VoucherAddedCheckoutEvent(initializeData, code)
            }
    }
}
