package com.fenleren.hotels.common.extensions

import com.urbanairship.analytics.CustomEvent

/**
 * Adds a property of any type: strings, numbers and booleans keep their type, anything else is
 * sent as its string form and a null value is left out.
 */
fun CustomEvent.Builder.addAnyProperty(name: String, value: Any?): CustomEvent.Builder = when (value) {
    null -> this
    is String -> addProperty(name, value)
    is Boolean -> addProperty(name, value)
    is Int -> addProperty(name, value)
    is Long -> addProperty(name, value)
    is Number -> addProperty(name, value.toDouble())
    else -> addProperty(name, value.toString())
}
