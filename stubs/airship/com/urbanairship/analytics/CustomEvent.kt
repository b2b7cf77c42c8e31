// Stand-in for the Airship SDK's custom event (not served by any registry here): a named event
// that is recorded in memory when tracked.
package com.urbanairship.analytics

import com.urbanairship.UAirship

class CustomEvent private constructor(val eventName: String) {

    fun track() {
        UAirship.shared().analytics.addEvent(this)
    }

    class Builder internal constructor(private val eventName: String) {
        fun build(): CustomEvent = CustomEvent(eventName)
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String): Builder = Builder(eventName)
    }
}
