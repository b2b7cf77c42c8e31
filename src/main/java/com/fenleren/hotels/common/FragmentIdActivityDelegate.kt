/*
 * Works as a property delegate that looks up the activity's fragment for viewId on every read,
 * with no caching. The result is cast to T without a type check.
 */
package com.fenleren.hotels.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentIdActivityDelegate<T : Fragment>(
    private val activity: AppCompatActivity,
    private val viewId: Int,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return activity.supportFragmentManager.findFragmentById(viewId) as T
    }
}
