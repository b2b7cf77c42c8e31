// Stand-in for the Airship SDK's custom event (not served by any registry here): a named event
// with its properties, recorded in memory when tracked.
package com.urbanairship.analytics

import com.urbanairship.UAirship

class CustomEvent private constructor(val eventName: String, val properties: Map<String, Any>) {

    fun track() {
        UAirship.shared().analytics.addEvent(this)
    }

    class Builder internal constructor(private val eventName: String) {
        private val properties = LinkedHashMap<String, Any>()

        fun addProperty(name: String, value: String): Builder = apply { properties[name] = value }
        fun addProperty(name: String, value: Boolean): Builder = apply { properties[name] = value }
        fun addProperty(name: String, value: Int): Builder = apply { properties[name] = value }
        fun addProperty(name: String, value: Long): Builder = apply { properties[name] = value }
        fun addProperty(name: String, value: Double): Builder = apply { properties[name] = value }

        fun build(): CustomEvent = CustomEvent(eventName, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String): Builder = Builder(eventName)
    }
}
