/*
 * Lets a composable force the hosting activity's requested orientation while the composable is in
 * the composition. The effect is keyed on orientation, so a new value first disposes the old
 * effect, which restores the saved orientation, before the new value is saved and applied.
 */
package com.fenleren.hotels.compose.orientation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun SetScreenOrientation(orientation: Int) {
    val context = LocalContext.current

    DisposableEffect(orientation) {
        // A context with no activity in its wrapper chain gets a no-op effect.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}

        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            // restore original orientation when view disappears
            activity.requestedOrientation = originalOrientation
        }
    }
}
/**
 * Unwraps ContextWrapper base contexts recursively until an Activity is found, and returns null if
 * the chain ends in another Context type.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.findActivity()
    else -> null
}
