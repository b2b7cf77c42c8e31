// Stand-in for the Airship layout helper ColorStateListBuilder (not served by any registry here):
// builds a ColorStateList from (color, state) pairs, first match wins.
package com.urbanairship.android.layout.util

import android.content.res.ColorStateList

class ColorStateListBuilder {

    private val colors = mutableListOf<Int>()
    private val states = mutableListOf<IntArray>()

    /** Adds [color] for views in [state]; a negative state means the state is absent. */
    fun add(color: Int, state: Int): ColorStateListBuilder = apply {
        colors += color
        states += intArrayOf(state)
    }

    fun build(): ColorStateList = ColorStateList(states.toTypedArray(), colors.toIntArray())
}
