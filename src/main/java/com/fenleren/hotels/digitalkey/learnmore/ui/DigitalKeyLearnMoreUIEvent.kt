/*
 * Lists the actions the screen sends to the view model. FaqClicked carries the position of the
 * tapped row.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

sealed class DigitalKeyLearnMoreUIEvent {

    data object Back : DigitalKeyLearnMoreUIEvent()

    data object DismissError : DigitalKeyLearnMoreUIEvent()

    class FaqClicked(
        val index: Int
    ): DigitalKeyLearnMoreUIEvent()

    data object MediaClicked : DigitalKeyLearnMoreUIEvent()
}
