package com.fenleren.hotels.digitalkey.useKey.ui

/**
 * Sealed, so the view model's when must cover each event listed here.
 */
sealed class DigitalKeyUseKeyUiEvent {
    data object ActivateBluetoothClicked : DigitalKeyUseKeyUiEvent()

    data object UseKeySettingsClicked : DigitalKeyUseKeyUiEvent()

    data object OpenDoorClicked : DigitalKeyUseKeyUiEvent()

    data object TryAgainClicked : DigitalKeyUseKeyUiEvent()

    data object OnProvidePermissionsClicked : DigitalKeyUseKeyUiEvent()

    data object PermissionsDenied : DigitalKeyUseKeyUiEvent()

    data object PermissionsGranted : DigitalKeyUseKeyUiEvent()

    data object OnPause : DigitalKeyUseKeyUiEvent()

    data object OnResume : DigitalKeyUseKeyUiEvent()
}
