/*
 * Marks the transition as finished by setting the flag to true. Later calls leave it true.
 */
package com.fenleren.hotels.gallery_zoom.ui

import androidx.compose.runtime.MutableState

internal class TransitionFinishedSetter(
    private val transitionFinishedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        transitionFinishedState.value = true
    }
}
