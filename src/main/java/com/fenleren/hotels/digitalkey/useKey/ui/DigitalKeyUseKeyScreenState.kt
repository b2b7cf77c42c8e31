package com.fenleren.hotels.digitalkey.useKey.ui

/**
 * The screen the use-key bottom sheet shows; exactly one is visible at a time.
 */
sealed class DigitalKeyUseKeyScreenState {
    data object DigitalKeyUnlocking : DigitalKeyUseKeyScreenState()

    data object DigitalKeySuccess : DigitalKeyUseKeyScreenState()

    data object DigitalKeyOpen : DigitalKeyUseKeyScreenState()

    data object DigitalKeyError : DigitalKeyUseKeyScreenState()

    data object DigitalKeyBluetoothDisabled : DigitalKeyUseKeyScreenState()

    data object DigitalKeyBluetoothDenied : DigitalKeyUseKeyScreenState()
}
