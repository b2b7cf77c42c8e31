/*
 * Navigation arguments for the digital key settings screen, Parcelable so they can travel with the
 * destination and be restored.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class DigitalKeySettingsArgs(
    val roomNumber: String?,
    val canShareKey: Boolean,
    val deviceZuid: String?
) : ComposeArgs, Parcelable
