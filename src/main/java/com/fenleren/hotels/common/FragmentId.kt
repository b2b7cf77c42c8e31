/*
 * Adds property-delegate factories that let a fragment or an activity expose a fragment held in a
 * container view as a delegated val, such as `val x by fragmentId<MyFragment>(R.id.container)`. A
 * fragment looks in its child fragment manager, and an activity looks in its support fragment
 * manager.
 */
package com.fenleren.hotels.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun <T : Fragment> Fragment.fragmentId(
    viewId: Int
): FragmentIdDelegate<T> {

    return FragmentIdDelegate(
        this,
        viewId
    )
}

inline fun <reified T : Fragment> AppCompatActivity.fragmentId(
    viewId: Int
): FragmentIdActivityDelegate<T> {
    return FragmentIdActivityDelegate(
        this,
        viewId
    )
}

fun AppCompatActivity.fragmentIdUntyped(
    viewId: Int
): FragmentIdActivityDelegate<Fragment> {
    return FragmentIdActivityDelegate(
        this,
        viewId
    )
}
