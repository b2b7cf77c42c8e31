/*
 * Holds GPS state plus a launcher and a pending resolvable exception, both assigned from outside.
 * Requesting GPS does nothing while no exception is stored, and throws if one is stored but no
 * launcher is set.
 */
package com.fenleren.hotels.compose.location

import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.common.api.ResolvableApiException

internal class MutableGpsState : GpsState {
    override var enabled: Boolean = false
    var launcher: ActivityResultLauncher<ResolvableApiException>? = null
    var exception: ResolvableApiException? = null
    override fun launchEnableGpsRequest() {
        exception?.let {
            val currentLauncher = launcher
            currentLauncher?.launch(it)
                ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
        }
    }
}
