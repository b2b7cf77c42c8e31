package com.fenleren.hotels.common

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A read-only delegate that holds its value weakly, so it reads null once the value is collected.
 */
class WeakRef<T>(value: T) : ReadOnlyProperty<Any?, T?> {
    private val reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
