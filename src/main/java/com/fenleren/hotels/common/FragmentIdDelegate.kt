/*
 * Works as a property delegate that runs findFragmentById on the containing fragment's child
 * manager each time the property is read. The lookup result is not cached.
 */
package com.fenleren.hotels.common

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentIdDelegate<T : Fragment>(
    private val containingFragment: Fragment,
    private val viewId: Int,
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return containingFragment.childFragmentManager.findFragmentById(viewId) as T
    }
}
