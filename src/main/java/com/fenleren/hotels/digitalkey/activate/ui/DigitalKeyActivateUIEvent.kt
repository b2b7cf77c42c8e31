/*
 * Activation screen user events: dismissing the error and retrying key creation.
 */
package com.fenleren.hotels.digitalkey.activate.ui

sealed class DigitalKeyActivateUIEvent {
    data object DismissError: DigitalKeyActivateUIEvent()
    data object TryAgainCreateKey: DigitalKeyActivateUIEvent()
}
