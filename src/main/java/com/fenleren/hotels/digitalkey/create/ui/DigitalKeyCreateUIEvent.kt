/*
 * Closed set of user actions that the key creation screen sends to its handler.
 */
package com.fenleren.hotels.digitalkey.create.ui

import androidx.compose.runtime.Immutable

@Immutable
sealed class DigitalKeyCreateUIEvent {
    data object Back : DigitalKeyCreateUIEvent()

    data object CreateKey : DigitalKeyCreateUIEvent()

    data object TermsOfUseClicked : DigitalKeyCreateUIEvent()

    data object LearnMore : DigitalKeyCreateUIEvent()

    /**
     * A plain class rather than a data class, so two instances compare by identity.
     */
    class TermsOfUseCheck(
        val checked: Boolean,
    ) : DigitalKeyCreateUIEvent()

    data object DismissError : DigitalKeyCreateUIEvent()
}
