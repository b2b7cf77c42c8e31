/*
 * Sends the subscription-accepted UI event to the given event sink each time this no-argument
 * callback runs.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountUIEvent

class SubscriptionAcceptedAction(
    private val event: (MyAccountUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        event(MyAccountUIEvent.SentSubscriptionAccepted)
    }
}
