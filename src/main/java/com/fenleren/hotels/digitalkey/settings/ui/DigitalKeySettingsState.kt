/*
 * Immutable UI state for the settings screen; the defaults hold only until the view model copies
 * its args in.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import androidx.compose.runtime.Stable

@Stable
data class DigitalKeySettingsState(
    val roomNumber: String? = null,
    val canShareKey: Boolean = true,
    val userZuid: String? = null
)
