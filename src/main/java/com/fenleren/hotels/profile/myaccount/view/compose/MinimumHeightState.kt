/*
 * Wraps a Compose state holding a nullable Dp, so composables that read it recompose when it
 * changes.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

internal class MinimumHeightState(initialValue: Dp? = null) {
    val minHeight = mutableStateOf<Dp?>(initialValue)
}
