/*
 * Parcelable arguments that a destination can carry.
 */
package com.fenleren.hotels.compose.navigation

import android.os.Parcelable

interface ComposeArgs : Parcelable {
    /**
     * Defaults to the runtime class name, so the repository keeps one stored value per args class.
     */
    val key: String get() = this::class.java.name
}
