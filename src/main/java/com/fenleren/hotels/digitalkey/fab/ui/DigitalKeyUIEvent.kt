/*
 * Defines the seven user actions the digital key view model handles; each is a stateless data
 * object matched in an exhaustive when.
 */
package com.fenleren.hotels.digitalkey.fab.ui

sealed class DigitalKeyUIEvent {
    data object CreateKey : DigitalKeyUIEvent()

    data object UseKey : DigitalKeyUIEvent()

    data object DismissError : DigitalKeyUIEvent()

    data object ShareKey : DigitalKeyUIEvent()

    data object LearnMore : DigitalKeyUIEvent()

    data object CloseFirstTutorial : DigitalKeyUIEvent()

    data object CloseSecondTutorial : DigitalKeyUIEvent()
}
