/*
 * Creates a fresh MutableState holding true on every call and keeps nothing between calls.
 */
package com.fenleren.hotels.gallery_zoom.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowRotateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
