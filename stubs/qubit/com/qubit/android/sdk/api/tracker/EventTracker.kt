// Stand-in for the Qubit SDK's event tracker (not served by any registry here): events are kept
// in memory and sent nowhere.
package com.qubit.android.sdk.api.tracker

import com.qubit.android.sdk.api.tracker.event.QBEvent

class EventTracker internal constructor() {

    private val sent = mutableListOf<QBEvent>()

    @Synchronized
    fun sendEvent(event: QBEvent) {
        sent += event
    }
}
