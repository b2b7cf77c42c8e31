// Stand-in for the Airship SDK's analytics (not served by any registry here): the current screen
// and tracked events are kept in memory and sent nowhere.
package com.urbanairship.analytics

class Analytics internal constructor() {

    @Volatile
    private var currentScreen: String? = null

    private val events = mutableListOf<CustomEvent>()

    fun trackScreen(screen: String?) {
        currentScreen = screen
    }

    internal fun addEvent(event: CustomEvent) {
        synchronized(events) { events += event }
    }
}
