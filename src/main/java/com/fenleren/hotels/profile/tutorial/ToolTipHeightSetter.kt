/*
 * Callback that writes each reported tooltip height into shared Compose state.
 */
package com.fenleren.hotels.profile.tutorial

import androidx.compose.runtime.MutableState

internal class ToolTipHeightSetter(private val toolTipHeight: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(newToolTipHeight: Int) {
        toolTipHeight.value = newToolTipHeight
    }
}
