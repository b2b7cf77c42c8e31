/*
 * User actions from the settings screen, each of which DigitalKeySettingsViewModel.onEvent handles
 * with one router call.
 */
package com.fenleren.hotels.digitalkey.settings.ui

import androidx.compose.runtime.Stable

@Stable
sealed class DigitalKeySettingsUIEvent {
    data object Back : DigitalKeySettingsUIEvent()
    data object ShareKeyClicked : DigitalKeySettingsUIEvent()
    data object LearnMoreClicked : DigitalKeySettingsUIEvent()
}
